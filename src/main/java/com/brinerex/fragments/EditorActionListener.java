/*
 * Handles the keyboard action of the stepper's text field. It parses the current value text,
 * commits it through StepperClickListener.commit and then drops focus.
 */
package com.brinerex.fragments;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.brinerex.databinding.ViewNumericStepperLayoutBinding;
import com.brinerex.widgets.NumericStepperView;

import unnamed.StepperClickListener;

/**
 * Commits the stepper's typed value on the keyboard's Done (or Enter) and leaves the field.
 */
public class EditorActionListener implements TextView.OnEditorActionListener {
    private final NumericStepperView stepper;
    private final ViewNumericStepperLayoutBinding binding;

    public EditorActionListener(NumericStepperView stepper, ViewNumericStepperLayoutBinding binding) {
        this.stepper = stepper;
        this.binding = binding;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Key events are checked only on key-down, so the matching key-up does not commit a second
        // time; IME actions arrive with a null event.
        boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN;
        // Returning false leaves other actions, such as Next, to the default handling.
        if (actionId != EditorInfo.IME_ACTION_DONE && !enter) return false;
        StepperClickListener.commit(stepper, stepper.parseValue(stepper.getValue()));
        // Losing focus also hides the keyboard (EditorFocusListener).
        binding.valueEditText.clearFocus();
        return true;
    }
}
