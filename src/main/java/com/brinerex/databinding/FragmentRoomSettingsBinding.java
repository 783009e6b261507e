/*
 * Holds typed references to the room settings views: four steppers, two checkable buttons and two
 * colour views under a ScrollView root. bind resolves them by id in field order and throws at the
 * first one absent, naming its resource. It then casts the root and hands all eight views to the
 * constructor. The final fields tie one binding to one view tree, and getRoot exposes that tree's
 * root.
 */
package com.brinerex.databinding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brinerex.R;
import com.brinerex.widgets.ColorView;
import com.brinerex.widgets.NumericStepperView;

/**
 * The views of fragment_room_settings: room sizes, niches and the floor and wall colours.
 */
public final class FragmentRoomSettingsBinding implements ViewBinding {
    private final ScrollView rootView;
    public final NumericStepperView viewRoomHeight;
    public final NumericStepperView viewRoomLength;
    public final NumericStepperView viewRoomLeftWall;
    public final NumericStepperView viewRoomRightWall;
    public final CompoundButton viewRoomLeftNiche;
    public final CompoundButton viewRoomRightNiche;
    public final ColorView viewRoomFloorColorChooser;
    public final ColorView viewRoomWallColorChooser;

    /**
     * Public, so a binding can also be built from views found elsewhere. It stores what it is
     * given and performs none of bind's null checks.
     */
    public FragmentRoomSettingsBinding(ScrollView rootView, NumericStepperView viewRoomHeight, NumericStepperView viewRoomLength, NumericStepperView viewRoomLeftWall, NumericStepperView viewRoomRightWall, CompoundButton viewRoomLeftNiche, CompoundButton viewRoomRightNiche, ColorView viewRoomFloorColorChooser, ColorView viewRoomWallColorChooser) {
        this.rootView = rootView;
        this.viewRoomHeight = viewRoomHeight;
        this.viewRoomLength = viewRoomLength;
        this.viewRoomLeftWall = viewRoomLeftWall;
        this.viewRoomRightWall = viewRoomRightWall;
        this.viewRoomLeftNiche = viewRoomLeftNiche;
        this.viewRoomRightNiche = viewRoomRightNiche;
        this.viewRoomFloorColorChooser = viewRoomFloorColorChooser;
        this.viewRoomWallColorChooser = viewRoomWallColorChooser;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /** Throws NullPointerException naming the first view the layout lacks, as ViewBinding does. */
    public static FragmentRoomSettingsBinding bind(View rootView) {
        // Lookups run in field order, so when several views are missing the message names the
        // earliest. If view_room_height and view_room_length are both absent, view_room_height is
        // reported.
        NumericStepperView viewRoomHeight = ViewBindings.findChildViewById(rootView, R.id.view_room_height);
        if (viewRoomHeight == null) throw missing(rootView, R.id.view_room_height);
        NumericStepperView viewRoomLength = ViewBindings.findChildViewById(rootView, R.id.view_room_length);
        if (viewRoomLength == null) throw missing(rootView, R.id.view_room_length);
        NumericStepperView viewRoomLeftWall = ViewBindings.findChildViewById(rootView, R.id.view_room_left_wall);
        if (viewRoomLeftWall == null) throw missing(rootView, R.id.view_room_left_wall);
        NumericStepperView viewRoomRightWall = ViewBindings.findChildViewById(rootView, R.id.view_room_right_wall);
        if (viewRoomRightWall == null) throw missing(rootView, R.id.view_room_right_wall);
        // Typed as CompoundButton, so any checkable button subclass in the layout, such as
        // CheckBox or Switch, satisfies the binding.
        CompoundButton viewRoomLeftNiche = ViewBindings.findChildViewById(rootView, R.id.view_room_left_niche);
        if (viewRoomLeftNiche == null) throw missing(rootView, R.id.view_room_left_niche);
        CompoundButton viewRoomRightNiche = ViewBindings.findChildViewById(rootView, R.id.view_room_right_niche);
        if (viewRoomRightNiche == null) throw missing(rootView, R.id.view_room_right_niche);
        ColorView viewRoomFloorColorChooser = ViewBindings.findChildViewById(rootView, R.id.view_room_floor_color_chooser);
        if (viewRoomFloorColorChooser == null) throw missing(rootView, R.id.view_room_floor_color_chooser);
        ColorView viewRoomWallColorChooser = ViewBindings.findChildViewById(rootView, R.id.view_room_wall_color_chooser);
        if (viewRoomWallColorChooser == null) throw missing(rootView, R.id.view_room_wall_color_chooser);
        // The root is cast only after all eight views are found. A root of another type fails with
        // ClassCastException instead of a missing-view message.
        return new FragmentRoomSettingsBinding((ScrollView) rootView, viewRoomHeight, viewRoomLength, viewRoomLeftWall, viewRoomRightWall, viewRoomLeftNiche, viewRoomRightNiche, viewRoomFloorColorChooser, viewRoomWallColorChooser);
    }

    /**
     * Returns rather than throws, so each check reads as throw missing(...). The message carries
     * the full resource name, for example one ending in id/view_room_left_niche.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
