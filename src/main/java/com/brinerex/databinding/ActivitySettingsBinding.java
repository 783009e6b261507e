/*
 * Wraps an already-inflated view as a ViewBinding: bind stores it unchanged and getRoot returns
 * it, with no child lookups or checks.
 */
package com.brinerex.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActivitySettingsBinding implements ViewBinding {
    private final View rootView;

    private ActivitySettingsBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivitySettingsBinding bind(View rootView) {
        return new ActivitySettingsBinding(rootView);
    }
}
