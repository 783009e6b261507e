/*
 * A draggable bar on a door, saved by its x/y position, axis and color. The drag container may
 * move or delete it but not copy or edit it. Its transform and box are derived from the owning
 * Door3D and the scene node. cpy makes an independent copy by a JSON round trip through the shared
 * Gson.
 */
package com.brinerex.model;

import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.brinerex.data.model.ItemColorModel;
import com.brinerex.helpers.GsonHelper;
import com.brinerex.viewer.Door3D;
import com.brinerex.viewer.DragContainer;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

public class DoorDelimiter implements DragContainer.DragObject {
    public Door3D door;

    @SerializedName("x")
    public float x = 0;
    @SerializedName("y")
    public float y = 0;

    @SerializedName("axis")
    public String axis = "x";

    @SerializedName("color")
    public ItemColorModel color;

    public Node node;

    @Override
    public Vector3 getBBox() {
        // Box spans the door width minus 60, with a fixed 20 for height and depth; a 600-wide door
        // gives (540, 20, 20).
        return new Vector3(door.width - 60, 20, 20);
    }

    @Override
    public Vector3 getDragOffset(Vector3 grabPoint) {
        // Example: grab point (10, 5, 0) and position (100, 40) give (110, -35, 0), and axis "x"
        // then turns this into (0, -35, 0).
        Vector3 offset = new Vector3(grabPoint);
        Vector3 position = getPosition();
        offset.x += position.x;
        offset.y -= position.y;

        // Axis "x" zeroes offset.x and "y" zeroes offset.y; any other axis leaves both.
        if (axis.equals("x")) {
            offset.x = 0;
        } else if (axis.equals("y")) {
            offset.y = 0;
        }

        return offset;
    }

    public DoorDelimiter cpy() {
        GsonHelper gsonHelper = GsonHelper.INSTANCE;
        String json = gsonHelper.toJson(this);
        return gsonHelper.gson.fromJson(json, TypeToken.get(DoorDelimiter.class));
    }

    @Override
    public Matrix4 getTransform() {
        // The node's world transform is premultiplied by the door instance transform, then shifted
        // 10 along the resulting local z.
        Matrix4 trans = new Matrix4(node.calculateWorldTransform());
        trans.mulLeft(door.instance.transform);
        trans.translate(0, 0, 10);

        return trans;
    }

    public Vector3 getPosition() {
        return new Vector3(x, y, 0);
    }

    @Override
    public boolean isDraggable() {
        return true;
    }
    @Override
    public boolean isDeletable(){
        return true;
    }

    @Override
    public boolean isCopyable(){
        return false;
    }
    @Override
    public boolean isEditable(){
        return false;
    }

    public DoorDelimiter() {
    }
}
