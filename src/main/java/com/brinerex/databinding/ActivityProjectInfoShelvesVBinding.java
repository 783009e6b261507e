/*
 * Wraps a view that is already inflated: bind keeps the given view unchanged and getRoot returns
 * it, with no child views looked up or checked.
 */
package com.brinerex.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActivityProjectInfoShelvesVBinding implements ViewBinding {
    private final View rootView;

    private ActivityProjectInfoShelvesVBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityProjectInfoShelvesVBinding bind(View rootView) {
        return new ActivityProjectInfoShelvesVBinding(rootView);
    }
}
