/*
 * Robolectric tests of the doors shown on view-mode tab 1. Each test edits state.project's doors,
 * calls showTab(1), acts through taps, drags and clicks from ModulesTestSupport, then checks both
 * the Door model and the Door3D sections the viewer rebuilt. openSection and openPanelsChooser are
 * the shared paths to a section's panel and to the colour list.
 */
package com.brinerex.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.brinerex.R;
import com.brinerex.data.model.ItemColorModel;
import com.brinerex.model.Door;
import com.brinerex.model.DoorDelimiter;
import com.brinerex.viewer.Door3D;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Issue 6: doors on view-mode tab 1, their panels and their delimiters. */
@RunWith(RobolectricTestRunner.class)
public class DoorsTest extends ModulesTestSupport {

    private List<Door> doors() {
        return state.project.getDoors();
    }

    private static DoorDelimiter delimiterAt(float y) {
        DoorDelimiter delimiter = new DoorDelimiter();
        delimiter.y = y;
        return delimiter;
    }

    /** Taps the middle of door `index`'s lowest section and opens its panel with the settings button. */
    private Door3D.Section openSection(int index) {
        // The section that holds the point at height 60 in the door's horizontal middle is the
        // lowest one.
        Door3D.Section lowest = door3D(index).findSection(new Vector3(door3D(index).width / 2, 60, 0));
        // The tap lands halfway between the section's bottom and the lower of its top and bottom +
        // 300, so at most 150 above the bottom; a section from 0 to 2000 is tapped at 150.
        tap(onDoor(index, (lowest.bottom + Math.min(lowest.top, lowest.bottom + 300)) / 2));
        assertSame(lowest, state.selectedObject);
        click(R.id.add);
        return lowest;
    }

    /** Opens the colour chooser of the all-doors panel for the door panels, on its flat colours. */
    private RecyclerView openPanelsChooser() {
        click(R.id.fab);
        click(R.id.bt_add_mirror);
        ((Spinner) activity.findViewById(R.id.categories_spinner)).setSelection(2); // mirror, corp, simple
        RecyclerView list = activity.findViewById(R.id.materials_list);
        // At least six items are awaited because the tests click positions 3 and 5.
        long end = System.currentTimeMillis() + 5000; // the colours load on the disk thread
        while ((list.getAdapter() == null || list.getAdapter().getItemCount() < 6) && System.currentTimeMillis() < end) {
            idle();
            Thread.yield();
        }
        // A 600 x 2000 measure and layout creates the view holders that
        // findViewHolderForAdapterPosition returns.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 2000);
        return list;
    }

    @Test
    public void addedDelimiterSplitsSectionAndSelectsNewPart() {
        showTab(1);
        Door3D.Section whole = openSection(0);

        click(R.id.add_left);

        DoorDelimiter added = doors().get(0).getDelimiters().get(0);
        // The new delimiter sits 10 below two thirds of the section's height; a section from 0 to
        // 2400 gets y = 1590.
        assertEquals(whole.bottom + (whole.top - whole.bottom) * 2 / 3 - 10, added.y, 0.01f);
        List<Door3D.Section> sections = door3D(0).sections;
        assertEquals(2, sections.size());
        Door3D.Section selected = (Door3D.Section) state.selectedObject;
        assertTrue(sections.contains(selected));
        assertEquals(whole.top, selected.top, 0f);
        // The selected part is the upper one, starting 20 above the delimiter's y, so the
        // delimiter is treated as 20 high.
        assertEquals(added.y + 20, selected.bottom, 0f);
    }

    @Test
    public void draggedDelimiterMovesIntoNeighbourDoorAndSectionsFollow() {
        DoorDelimiter delimiter = delimiterAt(800);
        doors().get(0).getDelimiters().add(delimiter);
        showTab(1);
        // 800 + 10 grabs the middle of the 20-high delimiter at 800.
        float grab = 800 + 10;

        drag(onDoor(0, grab), onDoor(1, grab + 300));

        // Dragging 300 higher into door 1 moves the delimiter to about 1100, within 15, and from
        // door 0's list to door 1's.
        assertEquals(1100, delimiter.y, 15);
        assertFalse(doors().get(0).getDelimiters().contains(delimiter));
        assertSame(delimiter, doors().get(1).getDelimiters().get(0));
        assertEquals(1, door3D(0).sections.size());
        assertEquals(2, door3D(1).sections.size());
        assertEquals(delimiter.y, door3D(1).sections.get(1).top, 0f);
    }

    @Test
    public void aDoorSplitDownTheMiddleShowsAndSelectsEachHalfOverItself() {
        DoorDelimiter upright = delimiterAt(800);
        // Axis y with x = 400 makes the delimiter upright, splitting the door into a left and a
        // right half at 400.
        upright.axis = "y";
        upright.x = 400;
        doors().get(0).getDelimiters().add(upright);
        showTab(1);
        Door3D door = door3D(0);
        float originX = door.instance.transform.getTranslation(new Vector3()).x;

        // The tap is shifted right from door 0's middle by 800 - width/2, and the selected
        // section's transform is checked to sit over the centre of the right half.
        tap(onDoor(0, 500).add(800 - door.width / 2, 0, 0));
        Door3D.Section right = (Door3D.Section) state.selectedObject;
        assertEquals(400, right.left, 0f);
        assertEquals(originX + (400 + right.right) / 2 - door.width / 2,
                right.getTransform().getTranslation(new Vector3()).x, 0.01f);
        BoundingBox panel = door.instance.nodes.get(3).calculateBoundingBox(new BoundingBox());  // frame, delimiter, left, right
        // The bounding box of node 3, the right panel, must span x from 400 - width/2 to right -
        // width/2.
        assertEquals(400 - door.width / 2, panel.min.x, 0.01f);
        assertEquals(right.right - door.width / 2, panel.max.x, 0.01f);
    }

    @Test
    public void withFourDoorsATapNearAnInnerEdgePicksTheDoorUnderIt() {
        state.project.setDoors(Arrays.asList(new Door(), new Door(), new Door(), new Door()));
        showTab(1);
        Door3D last = door3D(3);

        // The point is 40 inside door 3's left edge, next to door 2, yet door 3's only section is
        // picked.
        tap(onDoor(3, 500).add(-last.width / 2 + 40, 0, 0));
        assertSame(last.sections.get(0), state.selectedObject);
    }

    @Test
    public void copiedSectionsGiveEveryDoorTheSameDelimiters() {
        doors().get(0).getDelimiters().add(delimiterAt(600));
        doors().get(0).getDelimiters().add(delimiterAt(1200));
        showTab(1);
        openSection(0);

        click(R.id.copy);

        for (int i = 0; i < doors().size(); i++) {
            List<DoorDelimiter> delimiters = doors().get(i).getDelimiters();
            assertEquals(2, delimiters.size());
            assertEquals(600, delimiters.get(0).y, 0f);
            assertEquals(1200, delimiters.get(1).y, 0f);
            assertEquals(3, door3D(i).sections.size());
        }
        // Door 1 gets its own delimiter objects, equal in y but not shared with door 0.
        assertTrue(doors().get(1).getDelimiters().get(0) != doors().get(0).getDelimiters().get(0));
    }

    @Test
    public void panelsColourEveryDoorAndClearSectionColours() {
        // The preset section colour on door 1 shows that choosing a panel colour clears section
        // colours on every door.
        doors().get(1).sectionColor = new ItemColorModel("img/corp.jpg");
        showTab(1);
        RecyclerView list = openPanelsChooser();

        // Position 3 is a flat colour, so the picked colour is not a texture and every door gets
        // its value.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();

        ItemColorModel picked = doors().get(0).getColor();
        assertFalse(picked.isTexture());
        for (Door door : doors()) {
            assertEquals(picked.color, door.getColor().color);
            assertNull(door.sectionColor);
        }
    }

    @Test
    public void droppedColourColoursSectionUnderPointAndRestoresPreviousTarget() {
        showTab(1);
        RecyclerView list = openPanelsChooser();
        View swatch = list.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.image_view);
        swatch.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 10, 0));
        // A down and then a 100-pixel move on swatch 5 start the drag that the container then
        // receives.
        swatch.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 10, 0));

        View target = activity.findViewById(R.id.container);
        // Door 0 already gets a section colour when the drag starts over it; moving to door 1 and
        // ending there leaves door 0 with none.
        dragEvent(target, DragEvent.ACTION_DRAG_STARTED, onDoor(0, 500));
        assertTrue(doors().get(0).sectionColor != null);
        dragEvent(target, DragEvent.ACTION_DRAG_LOCATION, onDoor(1, 500));
        dragEvent(target, DragEvent.ACTION_DRAG_ENDED, onDoor(1, 500));

        assertNull(doors().get(0).sectionColor);
        ItemColorModel dropped = doors().get(1).sectionColor;
        assertFalse(dropped.isTexture());
        assertTrue(dropped.color != doors().get(1).getColor().color);
    }

    @Test
    public void doorCountSpinnerKeepsDoorsAndAddsNewOnes() {
        doors().get(0).getDelimiters().add(delimiterAt(600));
        showTab(1);
        click(R.id.fab);

        ((Spinner) activity.findViewById(R.id.spinner)).setSelection(1);
        idle();

        // Spinner position 1 gives three doors; door 0 keeps its delimiter, and the viewer also
        // holds three doors.
        assertEquals(3, doors().size());
        assertEquals(600, doors().get(0).getDelimiters().get(0).y, 0f);
        assertEquals(3, viewer().doors.doorArray().length);
    }

    private void dragEvent(View target, int action, Vector3 world) {
        dispatchDrag(target, action, world);
        idle();
    }
}
