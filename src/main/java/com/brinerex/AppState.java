/*
 * Process-wide singleton that holds the editor's current project, selection, grid size and shared
 * materials. It broadcasts Actions to its registered listeners. Its mutators compare before
 * writing, so listeners hear only of real changes. The geometry getters derive inner bounds from
 * the project's panel types and thickness.
 */
package com.brinerex;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.math.Vector3;
import com.brinerex.listeners.StateChangedListener;
import com.brinerex.model.DoorDelimiter;
import com.brinerex.model.Project;
import com.brinerex.viewer.Actions;
import com.brinerex.viewer.DragContainer;
import com.brinerex.viewer.ViewerGlobals;

import java.util.ArrayList;

public class AppState {

    public static final AppState instance = new AppState();
    public long installedDays = 0L;
    public boolean modified = false;
    public ViewerGlobals viewerGlobals = null;
    public final ArrayList<StateChangedListener> listeners = new ArrayList<>(0);
    public String units = "";
    public Project project = new Project();
    public int moduleIndex = 0;
    public int tabIndex = 0;

    public Vector3 cursorPosition;

    public DoorDelimiter selectedDoorDelimiter;
    public DragContainer.DragObject selectedObject; //Selected furniture object
    public int gridSize = 4;

    public final Material defaultMaterial = new Material(new ColorAttribute(ColorAttribute.Diffuse, Color.GRAY));
    public final Material selectedMaterial = new Material(new ColorAttribute(ColorAttribute.Diffuse, Color.WHITE));
    public final Material hoverMaterial = new Material(new ColorAttribute(ColorAttribute.Diffuse, Color.BLACK));
    public final Material ghostMaterial = new Material(new ColorAttribute(ColorAttribute.Diffuse, new Color(2085486591)));

    public AppState() {}

    public static AppState getInstance() {
        return instance;
    }

    public final void setSelectedObject(DragContainer.DragObject selectedObject) {
        // Same reference, including null to null, is a no-op and sends no notification.
        if(this.selectedObject == selectedObject) return;

        this.selectedObject = selectedObject;
        notifyListeners(Actions.SELECTED_MODULE_CHANGED);
    }

    public final void addListener(StateChangedListener listener) {
        // Duplicates are ignored, so each listener is called once per notification.
        if(listeners.contains(listener)) return;

        listeners.add(listener);
    }

    public final void removeListener(StateChangedListener listener) {
        listeners.remove(listener);
    }

    public final void notifyListeners(Actions action) {
        // Iterating a snapshot lets a listener add or remove listeners inside its callback without
        // a ConcurrentModificationException. A listener added during the pass is first called on
        // the next notification.
        final ArrayList<StateChangedListener> copiedList = new ArrayList<>(listeners);
        for (int i = 0; i < copiedList.size(); i++)
            copiedList.get(i).onStateChanged(action);
    }

    public final void updateAll() {
        notifyListeners(Actions.UPDATE_ALL);
    }

    /**
     * At most one CLOSET_SIZE_CHANGED goes out per call, even when all five types change.
     */
    public final void setClosetTypes(int newTop, int newLeft, int newRight, int newBack, int newBottom) {
        boolean hasChanges = false;

        if(project.topType != newTop) {
            project.topType = newTop;
            hasChanges = true;
        }

        if(project.leftType != newLeft) {
            project.leftType = newLeft;
            hasChanges = true;
        }

        if(project.rightType != newRight) {
            project.rightType = newRight;
            hasChanges = true;
        }

        if(project.backType != newBack) {
            project.backType = newBack;
            hasChanges = true;
        }

        if(project.bottomType != newBottom) {
            project.bottomType = newBottom;
            hasChanges = true;
        }

        if(hasChanges) notifyListeners(Actions.CLOSET_SIZE_CHANGED);
    }

    public final float getPlinthHeight() {
        // The plinth counts only when bottomType is exactly 1.
        return project.bottomType == 1 ? project.plinth : 0f;
    }

    public final float getBottomOffset() {
        // With bottomType 1, thickness 18 and plinth 100 the offset is 18 + 100 = 118; any other
        // bottomType gives 0.
        final float bottom = project.bottomType == 1 ? project.thickness : 0f;
        final float plinth = getPlinthHeight();

        return bottom + plinth;
    }

    public final float getLeftBound() {
        final float left = project.leftType == 1 ? project.thickness : 0f;

        // The closet is centred on x = 0. Width 600, thickness 18 and leftType 1 give -300 + 18 =
        // -282.
        return -project.closetWidth * 0.5f + left;
    }

    public final float getRightBound() {
        final float right = project.rightType == 1 ? project.thickness : 0f;

        // Width 600, thickness 18 and rightType 1 give 300 - 18 = 282; any other rightType gives
        // 300.
        return project.closetWidth * 0.5f - right;
    }

    public final float getInnerHeight() {
        final float thickness = project.thickness;
        // Here any nonzero top or bottom type subtracts a thickness, while the plinth still needs
        // bottomType 1. Height 2000, thickness 18 and both types 1 with plinth 100 give 2000 - 18
        // - (100 + 18) = 1864. A bottomType of 2 gives 1964.
        final float top = project.topType == 0 ? 0f : thickness;
        final float bottom = project.bottomType != 0 ? thickness : 0f;

        return project.closetHeight - top - (getPlinthHeight() + bottom);
    }

}
