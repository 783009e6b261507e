package com.brinerex.databinding;

import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps labelView and valueEditText only. Neither step button passed in is stored.
 */
public final class ViewNumericStepperLayoutBinding implements ViewBinding {
    public final TextView labelView;

    public final AppCompatEditText valueEditText;

    public ViewNumericStepperLayoutBinding(Button decrementButton, AppCompatEditText valueEditText, Button incrementButton, TextView labelView) {
        this.valueEditText = valueEditText;
        this.labelView = labelView;
    }
}
