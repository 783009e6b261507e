/*
 * Gives an existing view a ViewBinding wrapper: the static bind stores the view as it is and
 * getRoot returns that same view, without lookups.
 */
package com.brinerex.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class DialogSliderPreferenceBinding implements ViewBinding {
    private final View rootView;

    private DialogSliderPreferenceBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static DialogSliderPreferenceBinding bind(View rootView) {
        return new DialogSliderPreferenceBinding(rootView);
    }
}
