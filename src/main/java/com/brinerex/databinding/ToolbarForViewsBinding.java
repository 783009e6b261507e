/*
 * Wraps an existing view: bind stores it as given and getRoot returns it, with no child lookups or
 * null checks.
 */
package com.brinerex.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ToolbarForViewsBinding implements ViewBinding {
    private final View rootView;

    private ToolbarForViewsBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ToolbarForViewsBinding bind(View rootView) {
        return new ToolbarForViewsBinding(rootView);
    }
}
