/*
 * Robolectric tests that drive MainActivity's module features through the support class's helpers:
 * adding a module from the chooser by tap or by drag and drop, how two neighbouring modules are
 * trimmed, dragging and snapping in the viewer, the duplicate and delete buttons, and the settings
 * panel's steppers and lock. Each test starts from a new Project. It checks the project's module
 * list and the app state's selection after helper calls that idle the main looper.
 */
package com.brinerex.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import com.badlogic.gdx.math.Vector3;
import com.brinerex.R;
import com.brinerex.viewer.modules.DrawerModule;
import com.brinerex.viewer.modules.Module;
import com.brinerex.viewer.modules.ShelfModule;
import com.brinerex.widgets.NumericStepperView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 5: the module chooser, modules in the viewer, their buttons and their settings panel. */
@RunWith(RobolectricTestRunner.class)
public class ModulesTest extends ModulesTestSupport {

    /**
     * World point at the module's x and halfway up from its y, so a tap or drag lands on the
     * module's body; z is left at 0.
     */
    private static Vector3 middle(Module module) {
        return new Vector3(module.getX(), module.y + module.getH() / 2, 0);
    }

    @Test
    public void tapInChooserAddsModuleInsideClosetAndSelectsIt() {
        // Chooser position 0 yields a shelf, as the next assertion requires.
        Module shelf = addFromChooser(0);

        assertTrue(shelf instanceof ShelfModule);
        assertEquals(1, state.project.modules.size());
        assertSame(shelf, state.selectedObject);
        // The added shelf spans the closet from the left bound to the right bound, within 0.01.
        assertEquals(state.getLeftBound(), shelf.getMinX(), 0.01f);
        assertEquals(state.getRightBound(), shelf.getMaxX(), 0.01f);
        // Vertically it must lie strictly above the bottom offset and below the closet height.
        assertTrue(shelf.getMinY() > state.getBottomOffset() && shelf.getMaxY() < state.project.closetHeight);
        assertEquals(state.project.thickness, shelf.getH(), 0f);
    }

    @Test
    public void swipeInChooserDragsModuleOntoViewer() {
        click(R.id.fab);
        View preview = chooserItem(activity, 1);
        // Down at x 200 then a move to x 100 at the same height: a 100-pixel sideways swipe on the
        // preview of chooser item 1.
        preview.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 10, 0));
        preview.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 10, 0));

        // as on a device: each event is recycled once dispatched, and the drop comes before the next frame
        View target = activity.findViewById(R.id.container);
        // dispatchDrag turns each world point into a screen point through the viewer's camera;
        // idling between start and location lets a frame run.
        dispatchDrag(target, DragEvent.ACTION_DRAG_STARTED, new Vector3(0, 600, 0));
        idle();
        dispatchDrag(target, DragEvent.ACTION_DRAG_LOCATION, new Vector3(0, 1000, 0));
        // The end event carries the origin, yet the drawer is expected near world y 1000, so
        // placement follows the last location event, not the end point.
        dispatchDrag(target, DragEvent.ACTION_DRAG_ENDED, new Vector3());
        idle();

        Module drawer = state.project.modules.get(0);
        assertTrue(drawer instanceof DrawerModule);
        assertSame(drawer, state.selectedObject);
        assertEquals(1000, drawer.y, 15);
        assertEquals(View.GONE, activity.findViewById(R.id.settings_panel).getVisibility());
    }

    @Test
    public void arrangeTrimsModuleAgainstItsNeighbour() {
        Module shelf = addFromChooser(0);
        Module drawer = addFromChooser(1);

        assertTrue(drawer instanceof DrawerModule);
        // Either module may end up above the other; in both cases each one's trimmed edge field
        // equals its neighbour's facing side.
        if (drawer.y > shelf.y) {
            assertEquals(shelf.getMaxY(), drawer.bottom, 0f);
            assertEquals(drawer.getMinY(), shelf.top, 0f);
        } else {
            assertEquals(shelf.getMinY(), drawer.top, 0f);
            assertEquals(drawer.getMaxY(), shelf.bottom, 0f);
        }
    }

    @Test
    public void dragMovesSelectedModuleAndSnapsToNeighbourEdge() {
        Module shelf = addFromChooser(0);
        Module drawer = addFromChooser(1);
        tap(middle(shelf));
        assertSame(shelf, state.selectedObject);
        float from = shelf.y;

        // 10 above the drawer's top edge: within 25, so the shelf's bottom meets the edge
        float target = drawer.getMaxY() + 10;
        // Dragging the middle point to target plus half the height moves the shelf's y to about
        // the target; 10 from the drawer's top is within snap range, so y becomes exactly
        // drawer.getMaxY().
        drag(middle(shelf), new Vector3(shelf.getX(), target + shelf.getH() / 2, 0));

        assertEquals(drawer.getMaxY(), shelf.y, 0f);
        assertTrue(Math.abs(from - shelf.y) > 100);
        assertSame(shelf, state.selectedObject);
    }

    @Test
    public void menuButtonDuplicatesAndBackButtonDeletesTheSelection() {
        Module shelf = addFromChooser(0);
        click(R.id.add);                        // its settings stay open for the copy

        // The copy is appended at index 1, selected, and keeps the original's moduleId.
        click(R.id.menu_btn);
        assertEquals(2, state.project.modules.size());
        Module copy = state.project.modules.get(1);
        assertNotSame(shelf, copy);
        assertSame(copy, state.selectedObject);
        assertEquals(shelf.moduleId, copy.moduleId);
        // arranged like an added module: inside the closet, its travel shown as it is
        assertEquals(state.getRightBound(), copy.getMaxX(), 0.01f);
        NumericStepperView start = activity.findViewById(R.id.view_module_start);
        assertEquals(copy.getStart(), start.getValue(), 0.01f);
        assertEquals(copy.getEnd(), ((NumericStepperView) activity.findViewById(R.id.view_module_end)).getValue(), 0.01f);
        float y = copy.y;
        // One plus step on the start stepper raises the copy's y by exactly 50.
        start.getBinding().plusButton.performClick();
        assertEquals(y + 50, copy.y, 0f);

        // Back deletes only the selected copy; the original stays first and nothing is left
        // selected.
        click(R.id.back_btn);
        assertEquals(1, state.project.modules.size());
        assertSame(shelf, state.project.modules.get(0));
        assertNull(state.selectedObject);
    }

    @Test
    public void settingsPanelChangesSizeTravelAndLock() {
        Module drawer = addFromChooser(1);
        click(R.id.add);
        NumericStepperView start = activity.findViewById(R.id.view_module_start);

        ((NumericStepperView) activity.findViewById(R.id.view_module_height)).getBinding().plusButton.performClick();
        // One step up from the drawer's starting height lands on 250.
        assertEquals(250, drawer.getH(), 0f);
        float y = drawer.y;
        start.getBinding().plusButton.performClick();
        assertEquals(y + 50, drawer.y, 0f);

        // a drag in the viewer shows in the panel
        drag(middle(drawer), new Vector3(drawer.getX(), drawer.y + drawer.getH() / 2 - 300, 0));
        idle();
        // After the start step y was y + 50; a 300 drag downward should leave about (y + 50) - 300
        // = y - 250, within 15.
        assertTrue(Math.abs(drawer.y - (y - 250)) < 15);
        assertEquals(drawer.getStart(), start.getValue(), 0.01f);

        ((CheckBox) activity.findViewById(R.id.view_module_lock)).setChecked(true);
        assertTrue(drawer.lockPosition);
        y = drawer.y;
        // With the lock checked, a 400 drag upward leaves y unchanged.
        drag(middle(drawer), new Vector3(drawer.getX(), drawer.y + 400, 0));
        assertEquals(y, drawer.y, 0f);
    }
}
