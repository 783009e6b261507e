/*
 * Binds fragment_doors_settings's mirror button, colour swatch and spinner, keeping the ScrollView
 * root as scrollView and returning it from getRoot. bind looks up all three children before
 * checking any, then fails with one NullPointerException if any is missing.
 */
package com.brinerex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinerex.R;
import com.brinerex.widgets.ColorView;

/**
 * The views of fragment_doors_settings: the door-count spinner, the frame swatch and the panels button.
 */
public final class FragmentDoorsSettingsBinding implements ViewBinding {
    public final ColorView colorView;

    public final ScrollView scrollView;

    public final Spinner spinner;

    public final Button btAddMirror;

    public FragmentDoorsSettingsBinding(ScrollView scrollView, Button btAddMirror, ColorView colorView, Spinner spinner) {
        this.scrollView = scrollView;
        this.btAddMirror = btAddMirror;
        this.colorView = colorView;
        this.spinner = spinner;
    }

    @Override
    public ScrollView getRoot() {
        return scrollView;
    }

    public static FragmentDoorsSettingsBinding bind(View rootView) {
        Button btAddMirror = ViewBindings.findChildViewById(rootView, R.id.bt_add_mirror);
        ColorView colorView = ViewBindings.findChildViewById(rootView, R.id.color_view);
        Spinner spinner = ViewBindings.findChildViewById(rootView, R.id.spinner);
        // Unlike the ID-tracking bindings, this message does not say which of the three views was
        // absent.
        if (btAddMirror == null || colorView == null || spinner == null) {
            throw new NullPointerException("Missing required view in fragment_doors_settings");
        }
        // rootView must itself be a ScrollView; other root types throw ClassCastException at this
        // cast.
        return new FragmentDoorsSettingsBinding((ScrollView) rootView, btAddMirror, colorView, spinner);
    }
}
