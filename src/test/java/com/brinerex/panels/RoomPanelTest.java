/*
 * Robolectric tests that drive the room panel through helpers and fields inherited from
 * PanelsTestSupport. They check that typed, stepped and toggled values reach the current project,
 * and that a height edit marks the viewer's room for update. They also check that imperial mode
 * shows and steps inches while the project keeps millimetres.
 */
package com.brinerex.panels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;

import com.brinerex.R;
import com.brinerex.model.Project;
import com.brinerex.utils.MetricUtilsKt;
import com.brinerex.widgets.NumericStepperView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoomPanelTest extends PanelsTestSupport {

    @Test
    public void typedHeightAndNicheReachProjectAndViewer() {
        menu(R.id.action_room);
        Project project = state.project;
        // Cleared first, so the later true result proves the height commit set it.
        activity.getKitchenViewer().room.needsUpdate = false;

        NumericStepperView height = view(R.id.view_room_height);
        height.getBinding().valueEditText.setText("2650");
        height.getBinding().valueEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(2650f, project.height, 0.01f);
        assertTrue(activity.getKitchenViewer().room.needsUpdate);

        ((CheckBox) view(R.id.view_room_left_niche)).setChecked(!project.leftNiche);
        // Sets the opposite of the current value, so the check holds whichever default the project
        // starts with.
        assertEquals(((CheckBox) view(R.id.view_room_left_niche)).isChecked(), project.leftNiche);
    }

    @Test
    public void inchesAreShownAndSteppedInInchesButStoredInMm() {
        MetricUtilsKt.isMetric = false;
        Project project = state.project;
        project.length = 2540f;
        menu(R.id.action_room);

        NumericStepperView length = view(R.id.view_room_length);
        // 2540 mm is 100 inches, shown as 100.0; one plus step adds 25.4 mm, so the project holds
        // 2565.4.
        assertEquals("100.0", length.getBinding().valueEditText.getText().toString());
        length.getBinding().plusButton.performClick(); // one inch
        assertEquals(2565.4f, project.length, 0.01f);
    }
}
