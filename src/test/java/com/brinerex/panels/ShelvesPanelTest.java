/*
 * A Robolectric test of the shelves panel, where one width stepper serves both closet sections and
 * the selected tab decides which section it shows and edits. Selecting the second tab must reload
 * the stepper from the right section. Enabling and stepping there must change only that section
 * and flag the viewer's closet for update.
 */
package com.brinerex.panels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import com.brinerex.R;
import com.brinerex.model.Project;
import com.brinerex.widgets.NumericStepperView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShelvesPanelTest extends PanelsTestSupport {

    @Test
    public void rightTabShowsAndEditsTheRightSectionOnly() {
        Project project = state.project;
        project.leftSection.setWidth(300f);
        project.rightSection.setWidth(450f);
        menu(R.id.action_shelves);
        NumericStepperView width = view(R.id.view_shelves_width);
        assertEquals("300.0", width.getBinding().valueEditText.getText().toString());

        TabLayout tabs = view(R.id.view_shelves_tabs);
        tabs.getTabAt(1).select();
        assertEquals("450.0", width.getBinding().valueEditText.getText().toString());

        // Cleared first, so the final assertion proves these edits set the flag.
        activity.getKitchenViewer().closet.needsUpdate = false;
        ((CompoundButton) view(R.id.view_shelves_enabled)).setChecked(true);
        width.getBinding().plusButton.performClick();

        assertTrue(project.rightSection.enabled);
        // The single plus click took the right width from 450 to 500, a step of 50, while the left
        // stays at 300.
        assertEquals(500f, project.rightSection.getWidth(), 0.01f);
        assertFalse(project.leftSection.enabled);
        assertEquals(300f, project.leftSection.getWidthValue(), 0.01f);
        assertTrue(activity.getKitchenViewer().closet.needsUpdate);
    }
}
