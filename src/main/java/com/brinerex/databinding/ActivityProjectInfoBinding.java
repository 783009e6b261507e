/*
 * Wraps an already-inflated view as a ViewBinding: bind stores it unchanged and getRoot returns
 * it, with no child lookups or null checks.
 */
package com.brinerex.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActivityProjectInfoBinding implements ViewBinding {
    private final View rootView;

    private ActivityProjectInfoBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityProjectInfoBinding bind(View rootView) {
        return new ActivityProjectInfoBinding(rootView);
    }
}
