/*
 * Wraps an existing view: bind stores it as given and getRoot returns it, without looking up any
 * children.
 */
package com.brinerex.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ViewTotalBinding implements ViewBinding {
    private final View rootView;

    private ViewTotalBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ViewTotalBinding bind(View rootView) {
        return new ViewTotalBinding(rootView);
    }
}
