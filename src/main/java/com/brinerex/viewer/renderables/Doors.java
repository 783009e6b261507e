/*
 * Builds one model per project door and draws them side by side across the closet's inner width,
 * with neighbouring doors overlapping by doorThickness. Each model holds a frame, one node per
 * delimiter, and a panel per section. getRenderables does this rebuild when needsRebuild is set;
 * on every call it refreshes the frame and section materials, with mirror finishes shifted by the
 * cursor's direction. As a DragContainer, the class lets the user drag a delimiter, moving its
 * node live and even across doors, or pick a section. endDrag schedules a rebuild for a later
 * frame. doorAt maps a point to a door using the doorWidth and doorThickness from the last
 * rebuild. Nothing is drawn while tabIndex is 0.
 */
package com.brinerex.viewer.renderables;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.RenderableProvider;
import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.graphics.g3d.utils.MeshPartBuilder;
import com.badlogic.gdx.graphics.g3d.utils.ModelBuilder;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.Ray;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.brinerex.AppState;
import com.brinerex.data.model.ItemColorModel;
import com.brinerex.model.Door;
import com.brinerex.model.DoorDelimiter;
import com.brinerex.model.Project;
import com.brinerex.viewer.Door3D;
import com.brinerex.viewer.DragContainer;
import com.brinerex.viewer.IColorChange;
import com.brinerex.viewer.geometries.KitchenGeometries;

import java.util.ArrayList;
import java.util.List;

public class Doors extends DragContainer implements RenderableProvider {
    /**
     * Unboxed in getRenderables, so it must be non-null before the first frame.
     */
    public Boolean needsRebuild;
    /**
     * Serves as the frame bar size, the delimiter height and the overlap between neighbouring
     * doors.
     */
    public float doorThickness;
    /**
     * Width of each door from the last rebuild. doorAt and startDrag read it.
     */
    public float doorWidth;
    public ArrayList doorList;
    public IColorChange colorTarget;

    @Override
    public final void getRenderables(Array renderables, Pool pool) {
        AppState state = AppState.instance;
        if (state.tabIndex == 0) return;

        if (needsRebuild) {
            float delimiterHeight = doorThickness;
            // The old models are disposed before the list is cleared, because nothing else holds
            // them.
            for (Door3D old : doorArray()) old.instance.model.dispose();
            doorList.clear();


            Project project = state.project;
            float rightOffset = project.rightType == 0 ? 0 : project.thickness;
            float leftOffset = project.leftType == 0 ? 0 : project.thickness;
            float closetHalfWidth = project.closetWidth * 0.5f;
            float innerDoorSpace = closetHalfWidth - rightOffset - (-closetHalfWidth + leftOffset);

            int doorsCount = project.getDoors().size();
            // Neighbouring doors overlap by delimiterHeight at each join, so the widths add up to
            // the inner space plus the overlaps. In a 1000 closet with 16 sides there are 968
            // inner units; 3 doors overlapping by 20 give (968+40)/3 = 336 each.
            float doorSpaceWithDelimiters = innerDoorSpace + (doorsCount - 1) * delimiterHeight;
            float width = doorSpaceWithDelimiters / doorsCount;
            this.doorWidth = width;

            for (int i = 0; i < doorsCount; i++) {
                Door3D door3D = new Door3D();
                ModelBuilder modelBuilder = new ModelBuilder();
                door3D.modelBuilder = modelBuilder;
                door3D.geometries = new KitchenGeometries();
                door3D.frameSize = 20;
                door3D.delimiterSize = 20;
                ArrayList<Door3D.Section> sections = new ArrayList<>();
                door3D.sections = sections;
                // frameSize ends up as the door thickness, replacing the 20 set above, while
                // delimiterSize keeps 20.
                door3D.frameSize = delimiterHeight;

                Door door = project.getDoors().get(i);
                sections.clear();
                if (door3D.instance != null) {
                    door3D.instance.model.dispose();
                }
                door3D.door = door;
                door3D.width = width;

                float innerHeight = AppState.instance.getInnerHeight();
                modelBuilder.begin();
                modelBuilder.node();

                /* рамка: две стойки и две перекладины */
                Material frameMaterial = new Material("delimiterMaterial");
                MeshPartBuilder frameBuilder = modelBuilder.part("door", GL20.GL_TRIANGLES,
                        VertexAttributes.Usage.Position | VertexAttributes.Usage.Normal | VertexAttributes.Usage.TextureCoordinates, frameMaterial);
                frameBuilder.setUVRange(0, 0, width, door3D.frameSize);
                float bar = door3D.frameSize;
                float halfWidth = width * 0.5f;
                float halfBar = bar * 0.5f;
                // Stiles run the full inner height, moved half a bar in from each edge. The rails
                // span between the stiles at the bottom and at innerHeight - bar.
                door3D.geometries.addOffsetBox(bar, innerHeight, bar, -halfWidth + halfBar, 0, 0, frameBuilder);
                door3D.geometries.addOffsetBox(bar, innerHeight, bar, halfWidth - halfBar, 0, 0, frameBuilder);
                float crossWidth = width - bar * 2;
                door3D.geometries.addOffsetBox(crossWidth, bar, bar, 0, 0, 0, frameBuilder);
                door3D.geometries.addOffsetBox(crossWidth, bar, bar, 0, innerHeight - bar, 0, frameBuilder);

                /* разделители, каждый в своём узле */
                List<DoorDelimiter> delimiters = door.getDelimiters();
                for (int j = 0; j < delimiters.size(); j++) {
                    // Each delimiter gets its own node, so dragging can move it by translating the
                    // node alone, without rebuilding the mesh. Its box is built at the origin and
                    // lifted by the node to delimiter.y.
                    Node node = modelBuilder.node();
                    MeshPartBuilder delimiterBuilder = door3D.modelBuilder.part("del", GL20.GL_TRIANGLES,
                            VertexAttributes.Usage.Position | VertexAttributes.Usage.Normal | VertexAttributes.Usage.TextureCoordinates, frameMaterial);
                    delimiterBuilder.setUVRange(0, 0, width, door3D.delimiterSize);
                    float delimiterWidth = width - door3D.frameSize * 2;
                    float size = door3D.delimiterSize;
                    door3D.geometries.addOffsetBox(delimiterWidth, size, size, 0, 0, 0, delimiterBuilder);
                    node.translation.set(0, delimiters.get(j).y, 0);
                }

                /* секции: внутренняя область рамки, разбитая разделителями */
                Matrix4 matrix = new Matrix4();
                float frameSize = door3D.frameSize;
                // The first section is the frame's inner area, with arguments ordered top, left,
                // right, bottom as the splits below show.
                Door3D.Section whole = door3D.new Section(state.getInnerHeight() - frameSize, frameSize,
                        door3D.width - frameSize, frameSize, door3D);
                whole.door = door3D.door;
                sections.add(whole);

                List<DoorDelimiter> doorDelimiters = door3D.door.getDelimiters();
                int delimitersCount = doorDelimiters.size();
                // Delimiters split sections in list order, so a later delimiter can fall inside a
                // part made by an earlier one. A delimiter whose point lies in no section is
                // skipped.
                for (int j = 0; j < delimitersCount; j++) {
                    DoorDelimiter delimiter = doorDelimiters.get(j);
                    Door3D.Section section = door3D.findSection(new Vector3(door3D.width * 0.5f, delimiter.y, 0));
                    if (section == null) continue;

                    Door3D owner = section.door3d;
                    sections.remove(section);
                    Vector3 position = delimiter.getPosition();
                    Door3D.Section firstPart;
                    Door3D.Section secondPart;
                    // An "x" delimiter cuts horizontally: the upper part stops 20 above
                    // position.y, leaving room for the delimiter bar, and the lower part starts at
                    // position.y. Any other axis cuts vertically at position.x.
                    if (delimiter.axis.equals("x")) {
                        firstPart = door3D.new Section(section.top, section.left, section.right, position.y + 20, owner);
                        secondPart = door3D.new Section(position.y, section.left, section.right, section.bottom, owner);
                    } else {
                        firstPart = door3D.new Section(section.top, section.left, position.x, section.bottom, owner);
                        secondPart = door3D.new Section(section.top, position.x, section.right, section.bottom, owner);
                    }
                    // The upper part keeps the split section's delimiter and the lower part takes
                    // this one. Each part therefore carries the delimiter that forms its lower
                    // edge.
                    firstPart.delimiter = section.delimiter;
                    secondPart.delimiter = delimiter;
                    firstPart.door = secondPart.door = section.door;

                    // A selection pending on this delimiter passes to the upper part and is
                    // consumed, so it is applied only once.
                    if (state.selectedDoorDelimiter == delimiter) {
                        state.setSelectedObject(firstPart);
                        state.selectedDoorDelimiter = null;
                    }
                    sections.add(firstPart);
                    sections.add(secondPart);
                }

                for (int j = 0; j < sections.size(); j++) {
                    Door3D.Section section = sections.get(j);
                    modelBuilder.node();
                    // Materials are named by index. getRenderables finds them by the same index in
                    // sections, so the order of sections must not change before the next rebuild.
                    Material sectionMaterial = new Material("section" + j);
                    MeshPartBuilder panelBuilder = door3D.modelBuilder.part("panel", GL20.GL_TRIANGLES,
                            VertexAttributes.Usage.Position | VertexAttributes.Usage.Normal | VertexAttributes.Usage.TextureCoordinates, sectionMaterial);
                    float top = section.top;
                    float bottom = section.bottom;
                    // Each panel spans its section's left to right, measured from the door's left
                    // edge, while the door's origin is its centre.
                    panelBuilder.setUVRange(i * width + section.left, innerHeight - top, i * width + section.right, innerHeight - bottom);
                    matrix.setToTranslation((section.left + section.right - width) * 0.5f, bottom, 0);
                    panelBuilder.setVertexTransform(matrix);
                    door3D.geometries.addBoxFromZero(section.right - section.left, section.top - bottom, 1, panelBuilder);
                }

                door3D.instance = new ModelInstance(modelBuilder.end());
                /* узел 0 - рамка, далее узлы разделителей */
                for (int j = 0; j < delimiters.size(); j++) {
                    DoorDelimiter delimiter = delimiters.get(j);
                    // Node 0 is the frame node. Delimiter nodes were created next and in order,
                    // before the section nodes, so delimiter j is node j + 1.
                    delimiter.node = door3D.instance.nodes.get(j + 1);
                    delimiter.door = door3D;
                }
                doorList.add(door3D);

                float doorOriginalOffset = -project.closetWidth * 0.5f + leftOffset;

                // Each door's centre sits half a width in from its slot, pulled back by the
                // overlaps before it. With -484 as the left inner edge, a width of 336 and an
                // overlap of 20, this gives -316, 0 and 316; the last door ends at 484.
                float x = doorOriginalOffset + (i + 0.5f) * width - i * delimiterHeight;
                float y = (project.bottomType == 0 ? 0 : project.thickness) + state.getPlinthHeight();
                // Even doors sit one overlap behind the front and odd doors two, so overlapping
                // neighbours lie in different planes.
                door3D.instance.transform.setToTranslation(x, y, project.closetDepth - ((i % 2) + 1) * delimiterHeight);
                // Node world transforms must be recomputed after moving the instance, or picking
                // and drawing would use stale positions.
                door3D.instance.calculateTransforms();
            }

            needsRebuild = false;
        }

        Door3D[] doorArray = doorArray();
        for (Door3D door : doorArray) {
            ArrayList<Door3D.Section> sections = door.sections;

            float closetWidth = state.project.closetWidth;
            float innerHeight = state.getInnerHeight();
            Vector3 cursor = state.cursorPosition;
            float cx = 0 - cursor.x;
            float cy = 0 - cursor.y;
            float cz = 0 - cursor.z;
            // Distance of the cursor from the origin, used to turn its position into a unit
            // direction.
            float dist = (float) Math.sqrt(cx * cx + cy * cy + cz * cz);
            Vector3 doorPosition = new Vector3();
            door.instance.transform.getTranslation(doorPosition);

            state.project.frameColor.updateMaterial(door.instance.getMaterial("delimiterMaterial"));
            for (int i = 0; i < sections.size(); i++) {
                Door3D.Section s = sections.get(i);
                ItemColorModel color = s.getEffectiveColor();
                Material material = door.instance.getMaterial("section" + i);
                // Mirror textures are scaled to the larger of the closet's width and height, in
                // 512 steps with a 20% margin, and shifted with the viewing direction. A cursor
                // straight above the origin gives offsetX 0 and offsetY (1+1)*0.25 - 0.1 = 0.4.
                if (color.isMirror()) {
                    float useWidth = closetWidth / 512f;
                    float useHeight = innerHeight / 512f;
                    color.scaleY = color.scaleX = Math.max(useWidth, useHeight) * 1.2f;
                    color.offsetX = -cursor.x / dist * 0.5f;
                    color.offsetY = ((cursor.y) / dist + 1) * 0.25f - 0.1f;
                }
                color.updateMaterial(material);
            }

            door.instance.getRenderables(renderables, pool);
        }
    }

    @Override
    public final void onDrag(Vector3 intersection) {
        // Only delimiters move during a drag; a picked section is left alone here.
        if (!(dragObject instanceof DoorDelimiter)) return;
        Door3D door = doorAt(intersection);
        DoorDelimiter delimiter = (DoorDelimiter) dragObject;
        // When the pointer crosses into another door, the delimiter's node and list entry move
        // there. The delimiter then draws with its new door at once, and both instances recompute
        // their transforms.
        if (door != null && door != delimiter.door) {
            Door3D oldDoor = delimiter.door;
            oldDoor.instance.nodes.removeValue(delimiter.node, true);
            oldDoor.door.getDelimiters().remove(delimiter);
            oldDoor.instance.calculateTransforms();

            door.door.getDelimiters().add(delimiter);
            delimiter.door = door;
            door.instance.nodes.add(delimiter.node);
            door.instance.calculateTransforms();
        }

        // Subtracting the grab offset keeps the delimiter from jumping so that its origin sits
        // under the pointer.
        float y = intersection.y - dragOffset.y;
        delimiter.y = y;

        // Only the node moves. The panels are split again by the rebuild that endDrag schedules.
        delimiter.node.translation.set(0, y, 0);
        delimiter.node.calculateTransforms(false);
        delimiter.node.calculateWorldTransform();
    }

    @Override
    public final void startDrag(Camera cam, Ray ray, Vector3 startIntersection) {
        Door3D door = doorAt(startIntersection);
        // Returning before super.startDrag means no drag begins outside every door.
        if (door == null) return;

        float bottomOffset = AppState.instance.getBottomOffset();

        // Picks the delimiter nearest in y within 50 units. delimiter.y is measured from the
        // door's bottom, so bottomOffset is added: y 800 with offset 116 and a click at 930 gives
        // 14, which is picked.
        float minDist = Integer.MAX_VALUE;
        List<DoorDelimiter> delimiters = door.door.getDelimiters();
        for (DoorDelimiter delimiter : delimiters) {
            float dist = Math.abs(delimiter.y + bottomOffset - startIntersection.y);
            if (minDist > dist && dist < 50) {
                dragObject = delimiter;
                minDist = dist;
            }
        }

        // This check depends on endDrag having cleared dragObject.
        if (dragObject == null) {
            Vector3 doorOffset = new Vector3();
            door.instance.transform.getTranslation(doorOffset);

            // startIntersection is changed in place into door coordinates measured from the door's
            // left edge. super.startDrag therefore receives that local point when a section is
            // picked.
            startIntersection.sub(doorOffset);
            startIntersection.x += doorWidth * 0.5f;
            dragObject = door.findSection(startIntersection);
        }

        super.startDrag(cam, ray, startIntersection);
    }

    @Override
    public final void endDrag() {
        if (canDrag() && dragged) {
            // postRunnable runs the flag change on the application thread before a later frame, so
            // the rebuild happens in getRenderables rather than during input handling.
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    needsRebuild = true;
                }
            });
        }

        // Cleared on every end, so the next startDrag searches again.
        dragObject = null;
    }

    public final Door3D doorAt(Vector3 point) {
        // The offset is measured from the left side board's inner face, and doors repeat every
        // width less the overlap, as they are placed. x -100 in a 1000 closet with 16 sides and
        // 336-wide doors overlapping by 20 gives 384 and index 1.
        Project project = AppState.instance.project;
        float offset = project.closetWidth * 0.5f + point.x - (project.leftType == 0 ? 0 : project.thickness);
        int index = (int) (offset / (doorWidth - doorThickness));
        Door3D[] doorArray = doorArray();

        // Casting to int truncates toward zero, so offsets between minus one step and 0 would give
        // index 0. The explicit negative check returns null for them instead.
        if (offset < 0 || index >= doorArray.length) return null;

        return doorArray[index];
    }

    /**
     * Returns a fresh array on each call, so callers can iterate while onDrag changes node lists.
     */
    public final Door3D[] doorArray() {
        Door3D[] doorArray = new Door3D[doorList.size()];
        doorList.toArray(doorArray);
        return doorArray;
    }
}
