/*
 * Tracks one object being dragged in the viewer, its offset from the touch point and whether it
 * moved. startDrag or setDragObject begins a drag and calls the onDragStart hook. dragTo passes
 * positions to onDrag. endDrag raises MODULE_MOVED when dragged is set, then drops the object.
 */
package com.brinerex.viewer;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.Ray;
import com.badlogic.gdx.utils.FloatArray;
import com.brinerex.AppState;

public class DragContainer
{
    public DragObject dragObject;
    public boolean dragged;
    public Vector3 dragOffset = new Vector3();

    public final FloatArray dragPoints = new FloatArray();


    public boolean canDrag() {
        return dragObject != null && dragObject.isDraggable();
    }

    /**
     * Gives the same answer as canDrag, since there is no separate in-progress flag.
     */
    public boolean isDragging() {
        return canDrag();
    }

    public void dragTo(Vector3 dragTo) {
        onDrag(dragTo);
    }

    /**
     * Hands over an object dragged in from outside the viewer; the caller has already selected it.
     */
    public void setDragObject(DragObject dragObject, Vector3 dragOffset) {
        this.dragObject = dragObject;
        this.dragOffset.set(dragOffset);
        dragged = false;
        onDragStart();
    }

    /**
     * Empty hook for subclasses, called once dragOffset has been set.
     */
    public void onDragStart() {

    }

    public void onDrag(Vector3 dragTo) {

    }

    public void startDrag(Camera camera, Ray ray, Vector3 touchPoint) {

        dragged = false;

        if (dragObject != null) {

            // Replaces the offset vector instead of copying into it as setDragObject does, so code
            // holding the old vector stops seeing updates.
            dragOffset = dragObject.getDragOffset(touchPoint);

            onDragStart();

            AppState.getInstance().setSelectedObject(dragObject);
        }

    }

    public void endDrag() {

        if (dragged) {
            AppState.getInstance().notifyListeners(Actions.MODULE_MOVED);
        }

        // Cleared whether or not anything moved, so canDrag is false until a new object is set.
        dragObject = null;

    }

    public interface DragObject {

        boolean isDraggable();
        boolean isEditable();
        boolean isCopyable();
        boolean isDeletable();

        Vector3 getBBox();

        Vector3 getDragOffset(Vector3 touchPoint);

        Matrix4 getTransform();
    }

}
