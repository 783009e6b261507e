/*
 * Holds typed references to the module settings views: five steppers and a check box under a
 * ScrollView root. bind looks up all six children first and then checks them together, so a broken
 * layout is reported by one generic message. The fields are final, tying the binding to the single
 * view tree it was built from.
 */
package com.brinerex.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinerex.R;
import com.brinerex.widgets.NumericStepperView;

/**
 * The views of fragment_module_settings: size and travel steppers and the lock box.
 */
public final class FragmentModuleSettingsBinding implements ViewBinding {
    private final ScrollView rootView;
    public final NumericStepperView viewModuleWidth;
    public final NumericStepperView viewModuleHeight;
    public final NumericStepperView viewModuleDepth;
    public final NumericStepperView viewModuleStart;
    public final NumericStepperView viewModuleEnd;
    public final CheckBox viewModuleLock;

    /**
     * Private, so bind is the only way to create a binding, and no instance can hold a null view.
     */
    private FragmentModuleSettingsBinding(ScrollView rootView, NumericStepperView width, NumericStepperView height,
            NumericStepperView depth, NumericStepperView start, NumericStepperView end, CheckBox lock) {
        this.rootView = rootView;
        this.viewModuleWidth = width;
        this.viewModuleHeight = height;
        this.viewModuleDepth = depth;
        this.viewModuleStart = start;
        this.viewModuleEnd = end;
        this.viewModuleLock = lock;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentModuleSettingsBinding bind(View rootView) {
        NumericStepperView width = ViewBindings.findChildViewById(rootView, R.id.view_module_width);
        NumericStepperView height = ViewBindings.findChildViewById(rootView, R.id.view_module_height);
        NumericStepperView depth = ViewBindings.findChildViewById(rootView, R.id.view_module_depth);
        NumericStepperView start = ViewBindings.findChildViewById(rootView, R.id.view_module_start);
        NumericStepperView end = ViewBindings.findChildViewById(rootView, R.id.view_module_end);
        CheckBox lock = ViewBindings.findChildViewById(rootView, R.id.view_module_lock);
        // All six lookups have already run. This single combined test says that some view is
        // missing but not which one, unlike the per-view messages in the other bindings.
        if (width == null || height == null || depth == null || start == null || end == null || lock == null) {
            throw new NullPointerException("Missing required view in fragment_module_settings");
        }
        // Reached only when all six views exist. A root that is not a ScrollView then fails here
        // with ClassCastException.
        return new FragmentModuleSettingsBinding((ScrollView) rootView, width, height, depth, start, end, lock);
    }
}
