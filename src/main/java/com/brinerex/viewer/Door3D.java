/*
 * Models a 3D door split into rectangular sections that can be touched, selected and recoloured.
 * findSection maps a touch point to a Section. A Section is a selectable, non-draggable object
 * whose colour lives either on its door or on a DoorDelimiter. Door-wide colour changes go through
 * setColor, which wipes section colours first. saveColor and restoreColor snapshot and roll back
 * the door, section and delimiter colours together.
 */
package com.brinerex.viewer;

import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.utils.ModelBuilder;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.brinerex.data.model.ItemColorModel;
import com.brinerex.model.Door;
import com.brinerex.model.DoorDelimiter;
import com.brinerex.viewer.geometries.KitchenGeometries;

import java.util.ArrayList;

public class Door3D implements IColorChange {

    public Door door;
    public float width, frameSize, depth;
    public float delimiterSize;
    public ModelInstance instance;
    public KitchenGeometries geometries;
    public ModelBuilder modelBuilder;

    public ArrayList<Section> sections;

    public ItemColorModel doorColor;
    public ItemColorModel sectionColor;
    public ItemColorModel[] delimiterColors;

    public class Section implements DragContainer.DragObject, IColorChange {

        public final float bottom;
        public final float top;
        public final float left;
        public final float right;

        public final Door3D door3d;

        public Door door;
        public DoorDelimiter delimiter;

        /**
         * Set by saveColor and written back by restoreColor; null here means the section follows
         * the door colour.
         */
        public ItemColorModel savedColor;

        public Section(float top, float left, float right, float bottom, Door3D door3d) {
            this.bottom = bottom;
            this.top = top;
            this.left = left;
            this.right = right;
            this.door3d = door3d;
        }

        // region editing
        @Override
        public void setColor(ItemColorModel color) {
            // A colour equal to the door's own is stored as null, so the section keeps following
            // the door if the door colour later changes.
            if (door != null && door.getColor().equals(color)) {
                color = null;
            }
            // Without a delimiter the colour goes on door.sectionColor, so every Section with the
            // same door and no delimiter shares that one value.
            if (delimiter == null)
                door.sectionColor = color;
            else
                delimiter.color = color;
        }

        @Override
        public void restoreColor() {
            setColor(savedColor);
        }

        @Override
        public void saveColor() {
            savedColor = delimiter == null ? door.sectionColor : delimiter.color;
        }


        /**
         * Falls back to the door colour when the stored section or delimiter colour is null, which
         * is how setColor's stored null is read.
         */
        public ItemColorModel getEffectiveColor() {
            ItemColorModel color = delimiter == null ? door.sectionColor : delimiter.color;
            return color == null ? door.getColor() : color;
        }
        // endregion

        // region interface
        @Override
        public boolean isDraggable() {
            return false;
        }

        @Override
        public boolean isEditable() {
            return true;
        }

        @Override
        public boolean isCopyable() {
            return false;
        }

        @Override
        public boolean isDeletable() {
            return false;
        }

        @Override
        public Vector3 getBBox() {
            // Shrinks the section by 2 units in width and height and uses a fixed depth of 20. For
            // example, a section from left 0 to right 300 and bottom 0 to top 500 gives a box of
            // 298 by 498 by 20.
            return new Vector3(right - left - 2, top - bottom - 2, 20);
        }

        @Override
        public Vector3 getDragOffset(Vector3 position) {
            return new Vector3();
        }

        @Override
        public Matrix4 getTransform() {
            // The door transform is copied, so translating here leaves the door's instance in
            // place. With door width 600 and a section from 0 to 300, x becomes 150 - 300 = -150,
            // and y sits 1 unit above the section bottom.
            Matrix4 matrix4 = new Matrix4(door3d.instance.transform);
            // Sections are measured from the door's left edge and the door's origin is its
            // centre, so the box goes to the section's centre.
            matrix4.translate((left + right) * 0.5f - door3d.width * 0.5f, bottom + 1, 0);
            return matrix4;
        }
        // endregion

    }

    public void clearSectionColors() {

        // Cleared directly as well, because setColor(null) on a section that has a delimiter only
        // touches that delimiter.
        this.door.sectionColor = null;
        for (int i = 0; i < sections.size(); i++) {
            sections.get(i).setColor(null);
        }
    }

    @Override
    public void setColor(ItemColorModel color) {
        // Section colours are cleared before the door colour changes, so no section keeps an
        // override over the new door colour.
        clearSectionColors();
        this.door.setColor(color);
    }

    @Override
    public void restoreColor() {
        // Needs a prior saveColor with the same delimiter count, since each delimiter is read back
        // by index from delimiterColors.
        this.door.setColor(doorColor);
        this.door.sectionColor = sectionColor;
        for (int i = 0; i < this.door.getDelimiters().size(); i++) {
            this.door.getDelimiters().get(i).color = delimiterColors[i];
        }
    }

    @Override
    public void saveColor() {
        this.doorColor = this.door.getColor();
        this.sectionColor = this.door.sectionColor;
        // A fresh array is built each time, sized to the current delimiter list, so its indexes
        // line up with restoreColor's loop.
        this.delimiterColors = new ItemColorModel[this.door.getDelimiters().size()];
        for (int i = 0; i < this.door.getDelimiters().size(); i++) {
            this.delimiterColors[i] = this.door.getDelimiters().get(i).color;
        }
    }

    /**
     * Returns the first section in list order whose rectangle holds the point's x and y, or null
     * if none does; z is ignored. Rectangle.contains includes its edges, so a point on the border
     * between two sections goes to the earlier one.
     */
    public Section findSection(Vector3 touchPoint) {
        for (int j = 0; j < sections.size(); j++) {
            Section section = sections.get(j);
            Rectangle rectangle = new Rectangle(
                    section.left,
                    section.bottom,
                    section.right - section.left,
                    section.top - section.bottom
            );
            if (rectangle.contains(touchPoint.x, touchPoint.y)) {
                return section;
            }
        }
        return null;
    }
}
