/*
 * Holds typed references to the shelves settings views: a TabLayout, four checkable buttons and
 * two steppers under a ScrollView root. bind finds them by id one at a time and throws at the
 * first one absent, naming that resource. Only then is the root cast and the binding constructed.
 * The fields are final, so a binding stays tied to the tree it was bound from.
 */
package com.brinerex.databinding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brinerex.R;
import com.brinerex.widgets.NumericStepperView;
import com.google.android.material.tabs.TabLayout;

/**
 * The views of fragment_shelves_settings: the left/right tabs and the selected side section's settings.
 */
public final class FragmentShelvesSettingsBinding implements ViewBinding {
    private final ScrollView rootView;
    public final TabLayout viewShelvesTabs;
    public final CompoundButton viewShelvesEnabled;
    public final CompoundButton viewShelvesTop;
    public final CompoundButton viewShelvesBottom;
    public final CompoundButton viewShelvesBack;
    public final NumericStepperView viewShelvesWidth;
    public final NumericStepperView viewShelvesRadius;

    /**
     * Public, so a binding can be assembled directly from views. Unlike bind, it accepts nulls
     * without complaint.
     */
    public FragmentShelvesSettingsBinding(ScrollView rootView, TabLayout viewShelvesTabs, CompoundButton viewShelvesEnabled, CompoundButton viewShelvesTop, CompoundButton viewShelvesBottom, CompoundButton viewShelvesBack, NumericStepperView viewShelvesWidth, NumericStepperView viewShelvesRadius) {
        this.rootView = rootView;
        this.viewShelvesTabs = viewShelvesTabs;
        this.viewShelvesEnabled = viewShelvesEnabled;
        this.viewShelvesTop = viewShelvesTop;
        this.viewShelvesBottom = viewShelvesBottom;
        this.viewShelvesBack = viewShelvesBack;
        this.viewShelvesWidth = viewShelvesWidth;
        this.viewShelvesRadius = viewShelvesRadius;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /** Throws NullPointerException naming the first view the layout lacks, as ViewBinding does. */
    public static FragmentShelvesSettingsBinding bind(View rootView) {
        // The tabs are looked up first, so a layout lacking them reports view_shelves_tabs even if
        // other views are also absent.
        TabLayout viewShelvesTabs = ViewBindings.findChildViewById(rootView, R.id.view_shelves_tabs);
        if (viewShelvesTabs == null) throw missing(rootView, R.id.view_shelves_tabs);
        // The four flags are held as CompoundButton, so any checkable button type in the layout
        // works for them.
        CompoundButton viewShelvesEnabled = ViewBindings.findChildViewById(rootView, R.id.view_shelves_enabled);
        if (viewShelvesEnabled == null) throw missing(rootView, R.id.view_shelves_enabled);
        CompoundButton viewShelvesTop = ViewBindings.findChildViewById(rootView, R.id.view_shelves_top);
        if (viewShelvesTop == null) throw missing(rootView, R.id.view_shelves_top);
        CompoundButton viewShelvesBottom = ViewBindings.findChildViewById(rootView, R.id.view_shelves_bottom);
        if (viewShelvesBottom == null) throw missing(rootView, R.id.view_shelves_bottom);
        CompoundButton viewShelvesBack = ViewBindings.findChildViewById(rootView, R.id.view_shelves_back);
        if (viewShelvesBack == null) throw missing(rootView, R.id.view_shelves_back);
        NumericStepperView viewShelvesWidth = ViewBindings.findChildViewById(rootView, R.id.view_shelves_width);
        if (viewShelvesWidth == null) throw missing(rootView, R.id.view_shelves_width);
        NumericStepperView viewShelvesRadius = ViewBindings.findChildViewById(rootView, R.id.view_shelves_radius);
        if (viewShelvesRadius == null) throw missing(rootView, R.id.view_shelves_radius);
        // Reached only when all seven views exist. The ScrollView cast is the last thing that can
        // fail, and it fails with ClassCastException.
        return new FragmentShelvesSettingsBinding((ScrollView) rootView, viewShelvesTabs, viewShelvesEnabled, viewShelvesTop, viewShelvesBottom, viewShelvesBack, viewShelvesWidth, viewShelvesRadius);
    }

    /**
     * Turns the failing id into its resource name, such as one ending in id/view_shelves_radius,
     * so the message points at the exact entry in the layout.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
