/*
 * Gives an existing view a ViewBinding wrapper: the static bind stores the view as it is, and
 * getRoot hands back that same view without lookups.
 */
package com.brinerex.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActivityProjectInfoClosetBinding implements ViewBinding {
    private final View rootView;

    private ActivityProjectInfoClosetBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityProjectInfoClosetBinding bind(View rootView) {
        return new ActivityProjectInfoClosetBinding(rootView);
    }
}
