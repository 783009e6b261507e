/*
 * Wraps an existing view as a ViewBinding: bind stores it as given and getRoot returns it, with no
 * child lookups or checks.
 */
package com.brinerex.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class DialogProVersionBinding implements ViewBinding {
    private final View rootView;

    private DialogProVersionBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static DialogProVersionBinding bind(View rootView) {
        return new DialogProVersionBinding(rootView);
    }
}
