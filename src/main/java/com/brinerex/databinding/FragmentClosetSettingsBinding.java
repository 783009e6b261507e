/*
 * Holds typed references to the views of the closet settings layout, so a fragment can reach them
 * without repeated lookups. bind finds each child by id under the given root and stops at the
 * first one that is absent. Only after all lookups succeed does it cast the root to ScrollView and
 * pass everything to the constructor. The fields are final and set once, so a binding belongs to
 * exactly one inflated view tree, and a new tree needs a new bind call. getRoot returns that
 * ScrollView for the fragment to use as its view.
 */
package com.brinerex.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brinerex.R;
import com.brinerex.widgets.ColorView;
import com.brinerex.widgets.NumericStepperView;

/**
 * The views of fragment_closet_settings: sizes, closet type presets, custom piece types and the two colours.
 */
public final class FragmentClosetSettingsBinding implements ViewBinding {
    /**
     * Private, so callers reach it only through getRoot, which returns it typed as ScrollView.
     */
    private final ScrollView rootView;
    public final NumericStepperView closetWidthInput;
    public final NumericStepperView closetHeightInput;
    public final NumericStepperView closetDepthInput;
    public final NumericStepperView thicknessInput;
    public final NumericStepperView plinthInput;
    public final AppCompatSpinner closetTypeSpinner;
    public final LinearLayout optionsLayout;
    public final AppCompatSpinner topSpinner;
    public final AppCompatSpinner leftSpinner;
    public final AppCompatSpinner rightSpinner;
    public final AppCompatSpinner backSpinner;
    public final AppCompatSpinner bottomSpinner;
    public final ColorView corpColorView;
    public final ColorView backColorView;

    /**
     * Public, so a binding can also be assembled from views obtained elsewhere. It stores the
     * references exactly as given and, unlike bind, checks none of them for null.
     */
    public FragmentClosetSettingsBinding(ScrollView rootView, NumericStepperView closetWidthInput, NumericStepperView closetHeightInput, NumericStepperView closetDepthInput, NumericStepperView thicknessInput, NumericStepperView plinthInput, AppCompatSpinner closetTypeSpinner, LinearLayout optionsLayout, AppCompatSpinner topSpinner, AppCompatSpinner leftSpinner, AppCompatSpinner rightSpinner, AppCompatSpinner backSpinner, AppCompatSpinner bottomSpinner, ColorView corpColorView, ColorView backColorView) {
        this.rootView = rootView;
        this.closetWidthInput = closetWidthInput;
        this.closetHeightInput = closetHeightInput;
        this.closetDepthInput = closetDepthInput;
        this.thicknessInput = thicknessInput;
        this.plinthInput = plinthInput;
        this.closetTypeSpinner = closetTypeSpinner;
        this.optionsLayout = optionsLayout;
        this.topSpinner = topSpinner;
        this.leftSpinner = leftSpinner;
        this.rightSpinner = rightSpinner;
        this.backSpinner = backSpinner;
        this.bottomSpinner = bottomSpinner;
        this.corpColorView = corpColorView;
        this.backColorView = backColorView;
    }

    @Override
    public ScrollView getRoot() {
        // Returns the same object bind received. All fourteen public views were found as
        // descendants of it.
        return rootView;
    }

    /** Throws NullPointerException naming the first view the layout lacks, as ViewBinding does. */
    public static FragmentClosetSettingsBinding bind(View rootView) {
        // findChildViewById searches below the root, so an id on the root itself is not matched.
        // The first lookup that returns null ends bind: if both top_spinner and bottom_spinner are
        // absent, the message names top_spinner.
        NumericStepperView closetWidthInput = ViewBindings.findChildViewById(rootView, R.id.closet_width_input);
        if (closetWidthInput == null) throw missing(rootView, R.id.closet_width_input);
        NumericStepperView closetHeightInput = ViewBindings.findChildViewById(rootView, R.id.closet_height_input);
        if (closetHeightInput == null) throw missing(rootView, R.id.closet_height_input);
        NumericStepperView closetDepthInput = ViewBindings.findChildViewById(rootView, R.id.closet_depth_input);
        if (closetDepthInput == null) throw missing(rootView, R.id.closet_depth_input);
        NumericStepperView thicknessInput = ViewBindings.findChildViewById(rootView, R.id.thickness_input);
        if (thicknessInput == null) throw missing(rootView, R.id.thickness_input);
        NumericStepperView plinthInput = ViewBindings.findChildViewById(rootView, R.id.plinth_input);
        if (plinthInput == null) throw missing(rootView, R.id.plinth_input);
        AppCompatSpinner closetTypeSpinner = ViewBindings.findChildViewById(rootView, R.id.closet_type_spinner);
        if (closetTypeSpinner == null) throw missing(rootView, R.id.closet_type_spinner);
        LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, R.id.options_layout);
        if (optionsLayout == null) throw missing(rootView, R.id.options_layout);
        AppCompatSpinner topSpinner = ViewBindings.findChildViewById(rootView, R.id.top_spinner);
        if (topSpinner == null) throw missing(rootView, R.id.top_spinner);
        AppCompatSpinner leftSpinner = ViewBindings.findChildViewById(rootView, R.id.left_spinner);
        if (leftSpinner == null) throw missing(rootView, R.id.left_spinner);
        AppCompatSpinner rightSpinner = ViewBindings.findChildViewById(rootView, R.id.right_spinner);
        if (rightSpinner == null) throw missing(rootView, R.id.right_spinner);
        AppCompatSpinner backSpinner = ViewBindings.findChildViewById(rootView, R.id.back_spinner);
        if (backSpinner == null) throw missing(rootView, R.id.back_spinner);
        AppCompatSpinner bottomSpinner = ViewBindings.findChildViewById(rootView, R.id.bottom_spinner);
        if (bottomSpinner == null) throw missing(rootView, R.id.bottom_spinner);
        ColorView corpColorView = ViewBindings.findChildViewById(rootView, R.id.corp_color_view);
        if (corpColorView == null) throw missing(rootView, R.id.corp_color_view);
        ColorView backColorView = ViewBindings.findChildViewById(rootView, R.id.back_color_view);
        if (backColorView == null) throw missing(rootView, R.id.back_color_view);
        // The cast runs only after all fourteen lookups succeed. A complete layout whose root is
        // not a ScrollView therefore fails with ClassCastException rather than a missing-view
        // message.
        return new FragmentClosetSettingsBinding((ScrollView) rootView, closetWidthInput, closetHeightInput, closetDepthInput, thicknessInput, plinthInput, closetTypeSpinner, optionsLayout, topSpinner, leftSpinner, rightSpinner, backSpinner, bottomSpinner, corpColorView, backColorView);
    }

    /**
     * Builds the exception and returns it rather than throwing it, so each check in bind reads as
     * throw missing(...). The message ends with the id's full resource name in package:type/entry
     * form, which for R.id.plinth_input ends in id/plinth_input.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
