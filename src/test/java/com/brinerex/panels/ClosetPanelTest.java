/*
 * Robolectric tests for the closet settings panel, opened through the action_mode_d menu item: its
 * width stepper, the preset and custom type spinners for the five closet pieces, and the gate that
 * shows an in-app dialog instead of the panel. The support class resets the project and sets
 * installedDays to 0 before each test, so the panel opens on the first day without premium.
 */
package com.brinerex.panels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.brinerex.R;
import com.brinerex.dialogs.InAppDialog;
import com.brinerex.fragments.closet.ClosetSettingsContainer;
import com.brinerex.model.Project;
import com.brinerex.premium.PremiumHelperImpl;
import com.brinerex.viewer.Actions;
import com.brinerex.widgets.NumericStepperView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClosetPanelTest extends PanelsTestSupport {

    /**
     * The fragment in the panel container, or null when no panel is open.
     */
    private Fragment panel() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.panel_container);
    }

    /**
     * True if any fragment in the activity's fragment manager is an InAppDialog.
     */
    private boolean inAppDialogShown() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof InAppDialog) return true;
        }
        return false;
    }

    @Test
    public void widthStepperResizesClosetAndViewerRebuilds() {
        menu(R.id.action_mode_d);
        assertTrue(panel() instanceof ClosetSettingsContainer);

        Project project = state.project;
        float width = project.closetWidth;
        // Cleared first so the later assertion proves the stepper set the flag.
        activity.getKitchenViewer().closet.needsUpdate = false;
        NumericStepperView stepper = view(R.id.closet_width_input);
        stepper.getBinding().plusButton.performClick();

        // One plus step widens the closet by 50.
        assertEquals(width + 50f, project.closetWidth, 0.01f);
        assertTrue(activity.getKitchenViewer().closet.needsUpdate);
    }

    @Test
    public void typePresetsAndCustomSpinnersSetPieceTypes() {
        menu(R.id.action_mode_d);
        Project project = state.project;
        Spinner type = view(R.id.closet_type_spinner);

        // Preset 1 sets all five types at once and hides the per-piece options.
        type.setSelection(1);
        idle();
        assertEquals("top left right back bottom", "2 2 2 0 2", types(project));
        assertEquals(View.GONE, view(R.id.options_layout).getVisibility());

        type.setSelection(2);
        idle();
        assertEquals(View.VISIBLE, view(R.id.options_layout).getVisibility());
        // (as on a device, the host tells a spinner's listener after the next layout, not in setSelection)
        int[] ids = {R.id.top_spinner, R.id.left_spinner, R.id.right_spinner, R.id.back_spinner, R.id.bottom_spinner};
        // Positions follow the ids' order; the expected "1 2 2 1 0" equals these positions, so
        // each spinner position is stored directly as the piece's type.
        int[] positions = {1, 2, 2, 1, 0};
        for (int i = 0; i < ids.length; i++) ((Spinner) view(ids[i])).setSelection(positions[i]);
        idle();
        assertEquals("1 2 2 1 0", types(project));

        // reopened, the panel shows the custom types and changes nothing
        activity.onBackPressed();
        // The listener is added after the panel closes and before it reopens, so it records only
        // what reopening sends.
        List<Actions> sent = new ArrayList<>();
        state.addListener(sent::add);
        menu(R.id.action_mode_d);
        assertEquals("1 2 2 1 0", types(project));
        assertFalse(sent.contains(Actions.CLOSET_SIZE_CHANGED));
    }

    /**
     * Joins the five types in the order top, left, right, back, bottom, matching the assertion
     * messages.
     */
    private static String types(Project p) {
        return p.topType + " " + p.leftType + " " + p.rightType + " " + p.backType + " " + p.bottomType;
    }

    @Test
    public void unpaidAfterFirstDayGetsInAppDialogInstead() {
        // Three installed days is past the first day, and purchased is false from the support's
        // reset, so the menu item shows the dialog and no panel.
        state.installedDays = 3L;
        menu(R.id.action_mode_d);
        assertTrue(inAppDialogShown());
        assertNull(panel());
    }

    @Test
    public void paidAfterFirstDayOpensPanel() {
        state.installedDays = 3L;
        PremiumHelperImpl.instance.getPremiumState().purchased = true; // paid, by the test alone
        menu(R.id.action_mode_d);
        assertFalse(inAppDialogShown());
        // view() throws if the width stepper is absent, so this also proves the panel's layout is
        // inflated.
        assertNotNull(view(R.id.closet_width_input));
        assertTrue(panel() instanceof ClosetSettingsContainer);
    }
}
