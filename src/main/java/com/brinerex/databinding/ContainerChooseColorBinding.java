/*
 * Holds the view given to its public constructor and returns it from getRoot; no children are
 * looked up.
 */
package com.brinerex.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ContainerChooseColorBinding implements ViewBinding {
    private final View rootView;

    public ContainerChooseColorBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
