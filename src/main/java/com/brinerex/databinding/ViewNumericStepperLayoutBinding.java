/*
 * Binds view_numeric_stepper_layout's minus and plus buttons, value field and info text to typed
 * fields. bind looks them up in the order minus, value, plus, info and throws NullPointerException
 * naming the first one absent; the root is cast to LinearLayout.
 */
package com.brinerex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinerex.R;

/**
 * The views of view_numeric_stepper_layout: the title, the minus/plus buttons and the value field.
 */
public final class ViewNumericStepperLayoutBinding implements ViewBinding {
    public final TextView infoText;

    public final AppCompatEditText valueEditText;

    public final Button minusButton;
    public final Button plusButton;
    private final LinearLayout rootView;

    /**
     * Argument order is minus, value, plus, info, which differs from the order of the field
     * declarations.
     */
    public ViewNumericStepperLayoutBinding(LinearLayout rootView, Button minusButton, AppCompatEditText valueEditText, Button plusButton, TextView infoText) {
        this.rootView = rootView;
        this.minusButton = minusButton;
        this.plusButton = plusButton;
        this.valueEditText = valueEditText;
        this.infoText = infoText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ViewNumericStepperLayoutBinding bind(View rootView) {
        // Each id assignment comes before its lookup; for example, if plus_button is absent, id
        // stays R.id.plus_button and the message gives that resource name.
        int id = R.id.minus_button;
        Button minus = ViewBindings.findChildViewById(rootView, id);
        if (minus != null) {
            id = R.id.value_edit_text;
            AppCompatEditText value = ViewBindings.findChildViewById(rootView, id);
            if (value != null) {
                id = R.id.plus_button;
                Button plus = ViewBindings.findChildViewById(rootView, id);
                if (plus != null) {
                    id = R.id.info_text;
                    TextView info = ViewBindings.findChildViewById(rootView, id);
                    if (info != null) {
                        // Cast without a type check, so the view passed in must be the layout's
                        // LinearLayout root.
                        return new ViewNumericStepperLayoutBinding((LinearLayout) rootView, minus, value, plus, info);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
