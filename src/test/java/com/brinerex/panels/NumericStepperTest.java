package com.brinerex.panels;

import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;

import com.brinerex.widgets.NumericStepperView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The stepper's rules: a step is clamped to the range, typed text is committed clamped, and only a change is told. */
@RunWith(RobolectricTestRunner.class)
public class NumericStepperTest extends PanelsTestSupport {

    @Test
    public void stepsAndTypedValuesAreClampedAndOnlyChangesAreTold() {
        NumericStepperView stepper = new NumericStepperView(activity, null);
        int[] calls = {0};
        stepper.setOnValueChangeListener(v -> { calls[0]++; return true; });
        stepper.setMinValue(0f);
        stepper.setMaxValue(255f);
        stepper.setValue(250f);

        stepper.getBinding().plusButton.performClick();
        assertEquals(255f, stepper.getValue(), 0f);
        assertEquals(1, calls[0]);
        stepper.getBinding().plusButton.performClick(); // already at the top: no change, no call
        assertEquals(1, calls[0]);

        stepper.getBinding().valueEditText.setText("-70");
        stepper.getBinding().valueEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("0.0", stepper.getBinding().valueEditText.getText().toString());
        assertEquals(2, calls[0]);

        stepper.getBinding().valueEditText.setText("abc"); // unreadable: the last value comes back
        stepper.getBinding().valueEditText.getOnFocusChangeListener().onFocusChange(stepper.getBinding().valueEditText, false);
        assertEquals("0.0", stepper.getBinding().valueEditText.getText().toString());
        assertEquals(2, calls[0]);
    }
}
