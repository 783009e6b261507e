/*
 * Base type for every placeable closet module. It holds the size, position and placement limits,
 * and it rebuilds and positions the 3D model when the renderer asks for renderables. Size setters
 * set the update flag only when a value changes. getRenderables then calls the subclass paint(),
 * which must call super.paint() first so the old model is disposed, and after that
 * updateMaterials(). Start and end offsets measure the free space to the top/bottom or right/left
 * limits along the move axis. Clones are made by a JSON round trip, with the class chosen from
 * moduleId.
 */
package com.brinerex.viewer.modules;

import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.utils.ModelBuilder;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.brinerex.AppState;
import com.brinerex.helpers.GsonHelper;
import com.brinerex.viewer.DragContainer;
import com.brinerex.viewer.ModulesFactory;
import com.brinerex.viewer.geometries.KitchenGeometries;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

public class Module implements DragContainer.DragObject {
    final public static int DRAWER_MODULE_ID = 1;
    final public static int DRAWER_NO_HANDLE_MODULE_ID = 2;
    static final String MAIN_MATERIAL_ID = "mainMaterial";
    /**
     * A single builder shared by all modules, so each paint must finish its begin()/end() before
     * another begins.
     */
    final static ModelBuilder modelBuilder = new ModelBuilder();
    final static KitchenGeometries geometry = new KitchenGeometries();
    public static final int OLD_HANG_ROD_MODULE_ID = 10;
    public static final int HANG_ROD_MODULE_ID = 11;
    public final static int PANTOGRAPH_MODULE_ID = 21;
    public static final int SHOE_SHELF_MODULE_ID = 201;
    public static final int SHOE_SHELF_METAL_MODULE_ID = 202;

    public static final int SHELF_RECT_MODULE_ID = 51;
    public static final int RACK_MODULE_ID = 301;
    public static final int BASKET_MODULE_ID = 151;
    public ModelInstance instance;
    @SerializedName("w") protected float w;
    @SerializedName("h") protected float h;
    @SerializedName("d") protected float d;
    /**
     * Stored negated; getX and setX flip the sign, so outside code always sees the un-negated
     * value.
     */
    @SerializedName("x") private float x = 0;
    @SerializedName("y") public float y = 0;
    @SerializedName("z") private float z = 0;
    @SerializedName("moduleId")
    public int moduleId;
    @SerializedName("axis")
    public String axis = "none";
    @SerializedName("lock_pos")
    public boolean lockPosition = false;
    protected final int attr = VertexAttributes.Usage.Position|VertexAttributes.Usage.Normal|VertexAttributes.Usage.TextureCoordinates;
    /**
     * Placement limits along the move axis; getStart, getEnd, setStart and setEnd measure offsets
     * against them.
     */
    public float top = 0;
    public float bottom = 0;
    public float left = 0;
    public float right = 0;
    public Module leftModule;
    public Module rightModule;
    public boolean update = true; // if update is true the model is rebuilt by paint() on the next getRenderables()

    public boolean isHorizontal() {
        return axis.equals("x");
    }

    public boolean isVertical() {
        return axis.equals("y");
    }

    /**
     * Unlike the single setters, this assigns all three values even when unchanged; the update
     * flag is set only if one of them differs.
     */
    public void setSize(float w, float h, float d) {
        if (this.w != w || this.h != h || this.d != d) {
            update = true;
        }
        this.w = w;
        this.h = h;
        this.d = d;
    }

    public float getW() {
        return w;
    }

    public void setW(float w) {
        if (this.w != w) {
            this.w = w;
            update = true;
        }
    }

    public float getH() {
        return h;
    }

    public void setH(float h) {
        if (this.h != h) {
            this.h = h;
            update = true;
        }
    }

    public float getD() {
        return d;
    }

    public void setD(float d) {
        if (this.d != d) {
            this.d = d;
            update = true;
        }
    }

    public float getX() {
        return -x;
    }

    public void setX(float x) {
        this.x = -x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public Vector3 getPosition() {
        return new Vector3(getX(), y, z);
    }

    public void setPosition(Vector3 position) {
        setX(position.x);
        setY(position.y);
    }

    public float getStart() {
        // With axis "x" this is the gap from bottom to y; otherwise it is the gap from the
        // module's right edge to the right limit.
        return axis.equals("x") ? y - bottom    : right - getX() - w/2;
    }

    public float getEnd() {
        return axis.equals("x") ? top - y - h    : getX() - left - w/2;
    }


    public void setStart(float start) {
        start = Math.max(start, 0);
        // The clamp limit is the sum of both gaps, which is the total travel. For example, with
        // bottom 0, top 1000, h 200 and y 300, start is 300 and end is 500, so setStart(900)
        // clamps to 800 and sets y to 800, leaving end at 0.
        start = Math.min(start, getEnd() + getStart());
        if (axis.equals("x")) {
            y = bottom + start;
        } else {
            setX(right - start - w/2);
        }
    }

    public void setEnd(float end) {
        end = Math.max(end, 0);
        end = Math.min(end, getEnd() + getStart());
        if (axis.equals("x")) {
            y = top - end - h;
        } else {
            setX(left + end + w/2);
        }
    }

    public void getRenderables(Array<Renderable> renderables, Pool<Renderable> pool) {
        // Repaints on first use or after a size change; the flag is cleared only after paint
        // returns.
        if (instance==null || this.update) {
            this.paint();
            this.update = false;
        }
        this.updateMaterials();
        // Z position shifted by half the depth so the module starts at its back face
        instance.transform.setToTranslation(getX(), y, (-getBoundaryMinZ() + z + 1));
        instance.getRenderables(renderables, pool);
    }

    public float getInnerDepth() {
        // Closet depth from the project minus a fixed 100.
        return state().project.closetDepth - 100F;
    }

    public float getMaxZ() {
        return d;
    }

    public float getBoundaryMinZ()  {
        return -d/2;
    }

    public float getBoundaryMaxZ() {
        return d/2;
    }

    public float getBoundaryMinX()  {
        return -w/2;
    }

    public float getBoundaryMaxX()  {
        return +w/2;
    }

    public float getMinZ() {
        return 0f;
    }

    public float getMinY() {return y;}

    public float getMinX() {
        return getX() + getBoundaryMinX();
    }

    public float getMaxY() {
        return y + getH();
    }

    public float getBoundaryMaxY() {
        // With axis "y" the upper boundary reported is 0 instead of the height.
        return axis.equals("y") ? 0 : h;
    }

    public float getMaxX() {
        return getX() + getBoundaryMaxX();
    }
    
    public Vector3 getMiddlePoint() {
        return new Vector3(getX(), y + h * .5F, 0);
    }

    @Override
    public Module clone() {
        String jsonString = GsonHelper.INSTANCE.toJson(this);
        Class clazz = ModulesFactory.classForType(moduleId);
        // The copy carries whatever GsonHelper writes to JSON; runtime-only fields such as
        // instance must be rebuilt by a later paint.
        return (Module) GsonHelper.INSTANCE.gson.fromJson(jsonString, TypeToken.get(clazz));
    }

    public BoundingBox calculateBoundingBox() {
        BoundingBox bb = new BoundingBox();

        // Pads thin modules out to the pick size. For example, with w = 20 the offset is 30, and
        // because it is added on both sides the box is 80 wide.
        final float DELTA = 50f;
        float offsetW = 0;
        if(w < DELTA){
            offsetW = DELTA - w;
        }

        float offsetHeight = 0;
        if(h < DELTA){
            offsetHeight = DELTA - h;
        }

        bb.set( new Vector3(getMinX() - offsetW, getMinY() - offsetHeight, getMinZ()), new Vector3(getMaxX() + offsetW, getMaxY() + offsetHeight, getMaxZ()));
        return bb;
    }

    public void paint() {
        if (instance != null) {
            // Frees the previous model's GPU resources before a subclass replaces instance.
            instance.model.dispose();
        }
    }

    public AppState state() {
        return AppState.instance;
    }

    public void updateMaterials() {

    }

    @Override
    public Vector3 getDragOffset(Vector3 origin) {
        Vector3 result = new Vector3();
        result.set(origin);
        result.x -= this.getPosition().x;
        result.y -= this.getPosition().y;

        // Zeroes the offset component on the module's own move axis: x for axis "x" and y for axis
        // "y".
        if(this.axis.equals("x")) {
            result.x = 0f;
        } else {
            if(this.axis.equals("y")){
                result.y = 0f;
            }
        }
        return result;
    }

    @Override
    public Vector3 getBBox() {// bounding box of this module
        // Each dimension is padded by one or two units.
        return new Vector3(getW() + 2,getH()+1, getD()+1);
    }

    @Override
    public boolean isDraggable() {return true;}

    @Override
    public boolean isCopyable() {return true;}

    @Override
    public boolean isDeletable() {return true;}

    @Override
    public boolean isEditable() {return true;}

    @Override
    public Matrix4 getTransform() {
        // Returns null until the first paint has created instance.
        if(this.instance==null) return null;
        return this.instance.transform;
    }
}
