/*
 * Responds only when the stepper's text field loses focus. It parses and commits the current value
 * through StepperClickListener.commit, then hides the soft keyboard by using the field's window
 * token.
 */
package com.brinerex.fragments;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.brinerex.databinding.ViewNumericStepperLayoutBinding;
import com.brinerex.widgets.NumericStepperView;

import unnamed.StepperClickListener;

/**
 * Commits the stepper's typed value when its text field loses focus, and hides the keyboard.
 */
public class EditorFocusListener implements View.OnFocusChangeListener {
    private final ViewNumericStepperLayoutBinding binding;
    private final Context context;
    private final NumericStepperView stepper;

    public EditorFocusListener(ViewNumericStepperLayoutBinding binding, Context context, NumericStepperView stepper) {
        this.binding = binding;
        this.context = context;
        this.stepper = stepper;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus needs no action.
        if (hasFocus) return;
        StepperClickListener.commit(stepper, stepper.parseValue(stepper.getValue()));
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The system service can be null, so the keyboard is hidden only when it is available.
        if (imm != null) imm.hideSoftInputFromWindow(binding.valueEditText.getWindowToken(), 0);
    }
}
