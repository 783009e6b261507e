package com.brinerex.databinding;

import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.viewbinding.ViewBinding;

import com.brinerex.widgets.ColorView;

/**
 * Stores scrollView, colorView and spinner. The btAddMirror argument is not kept, so it cannot be
 * reached through this binding.
 */
public final class FragmentDoorsSettingsBinding implements ViewBinding {
    public final ColorView colorView;

    public final ScrollView scrollView;

    public final Spinner spinner;

    public FragmentDoorsSettingsBinding(ScrollView scrollView, Button btAddMirror, ColorView colorView, Spinner spinner) {
        this.scrollView = scrollView;
        this.colorView = colorView;
        this.spinner = spinner;
    }
}
