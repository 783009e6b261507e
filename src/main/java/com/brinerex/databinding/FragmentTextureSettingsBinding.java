/*
 * Holds typed references to the texture settings views under a ScrollView root. inflate builds the
 * view tree from the layout and passes it to bind; callers that already have a tree can call bind
 * directly. bind resolves the nine child views by id in field order, throws at the first one
 * absent, and then casts the root and constructs the binding. The fields are final, so one binding
 * serves one tree.
 */
package com.brinerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brinerex.R;
import com.brinerex.widgets.ColorPickerView;
import com.brinerex.widgets.NumericStepperView;

/**
 * The views of fragment_texture_settings: texture placement (shown for textures only), RGB steppers and the colour picker.
 */
public final class FragmentTextureSettingsBinding implements ViewBinding {
    private final ScrollView rootView;
    public final LinearLayout textureLayout;
    public final NumericStepperView scale;
    public final NumericStepperView offsetX;
    public final NumericStepperView offsetY;
    public final NumericStepperView rotation;
    public final NumericStepperView red;
    public final NumericStepperView green;
    public final NumericStepperView blue;
    public final ColorPickerView colorPicker;

    /**
     * Public, so a binding can be built from views found elsewhere. No null checks run here,
     * unlike in bind.
     */
    public FragmentTextureSettingsBinding(ScrollView rootView, LinearLayout textureLayout, NumericStepperView scale, NumericStepperView offsetX, NumericStepperView offsetY, NumericStepperView rotation, NumericStepperView red, NumericStepperView green, NumericStepperView blue, ColorPickerView colorPicker) {
        this.rootView = rootView;
        this.textureLayout = textureLayout;
        this.scale = scale;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.rotation = rotation;
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.colorPicker = colorPicker;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Combines inflation and binding, so a missing view in the layout surfaces as an exception
     * from this call.
     */
    public static FragmentTextureSettingsBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater give the root layout params
        // suited to parent without adding it; parent may be null at this point.
        View root = inflater.inflate(R.layout.fragment_texture_settings, parent, false);
        // When attachToParent is true, parent must be non-null. The root is added to parent before
        // bind runs its checks.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks, as ViewBinding does. */
    public static FragmentTextureSettingsBinding bind(View rootView) {
        // The layout holding the placement steppers is found first, so its absence is reported
        // ahead of any missing stepper.
        LinearLayout textureLayout = ViewBindings.findChildViewById(rootView, R.id.texture_layout);
        if (textureLayout == null) throw missing(rootView, R.id.texture_layout);
        NumericStepperView scale = ViewBindings.findChildViewById(rootView, R.id.scale);
        if (scale == null) throw missing(rootView, R.id.scale);
        NumericStepperView offsetX = ViewBindings.findChildViewById(rootView, R.id.offset_x);
        if (offsetX == null) throw missing(rootView, R.id.offset_x);
        NumericStepperView offsetY = ViewBindings.findChildViewById(rootView, R.id.offset_y);
        if (offsetY == null) throw missing(rootView, R.id.offset_y);
        NumericStepperView rotation = ViewBindings.findChildViewById(rootView, R.id.rotation);
        if (rotation == null) throw missing(rootView, R.id.rotation);
        NumericStepperView red = ViewBindings.findChildViewById(rootView, R.id.red);
        if (red == null) throw missing(rootView, R.id.red);
        NumericStepperView green = ViewBindings.findChildViewById(rootView, R.id.green);
        if (green == null) throw missing(rootView, R.id.green);
        NumericStepperView blue = ViewBindings.findChildViewById(rootView, R.id.blue);
        if (blue == null) throw missing(rootView, R.id.blue);
        ColorPickerView colorPicker = ViewBindings.findChildViewById(rootView, R.id.color_picker);
        if (colorPicker == null) throw missing(rootView, R.id.color_picker);
        // The ScrollView cast runs only after all nine lookups succeed, so a wrongly typed root
        // fails with ClassCastException, not a missing-view message.
        return new FragmentTextureSettingsBinding((ScrollView) rootView, textureLayout, scale, offsetX, offsetY, rotation, red, green, blue, colorPicker);
    }

    /**
     * Returns the exception for bind to throw. The message names the full resource, for example
     * one ending in id/color_picker.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
