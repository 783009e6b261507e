package unnamed;

import android.view.View;

import com.brinerex.widgets.NumericStepperView;

import kotlin.jvm.functions.Function1;

/**
 * The stepper's minus (kind 0, UPDATE_DECREASE) and plus (kind 1, UPDATE_INCREASE) buttons: one unit down or up.
 */
public final class StepperClickListener implements View.OnClickListener {
    public final int kind;
    public final NumericStepperView stepper;

    public StepperClickListener(NumericStepperView stepper, int kind) {
        this.stepper = stepper;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The typed text is the start, so a value typed but not yet committed is stepped from.
        float current = stepper.parseValue(stepper.getValue());
        float step = kind == NumericStepperView.UPDATE_DECREASE ? -stepper.getUnit() : stepper.getUnit();
        commit(stepper, current + step);
    }

    /**
     * Shows the value (clamped by setValue) and tells the stepper's listener when the value changed.
     */
    public static void commit(NumericStepperView stepper, float newValue) {
        float old = stepper.getValue();
        stepper.setValue(newValue);
        Function1<View, Boolean> listener = stepper.getOnValueChangeListener();
        if (listener != null && stepper.getValue() != old) {
            listener.invoke(stepper);
        }
    }
}
