/*
 * Lays out the closet's modules and lets the user drag them in the 3D view. arrange walks the
 * project's module list in order. For each module it resets the bounds to the closet interior, or
 * to a side section for a shelf lying past an edge. It then clips those bounds against earlier
 * modules of the other axis through alignModule and overlaps, and resizes and clamps the position
 * into what remains. A second pass clips against same-axis modules and sets rod knob flags.
 * startDrag picks a module by ray, onDragStart gathers snap heights, and onDrag snaps the position
 * and calls arrange with the dragged module as source.
 */
package com.brinerex.viewer.renderables;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.RenderableProvider;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.math.collision.Ray;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.brinerex.AppState;
import com.brinerex.viewer.DragContainer;
import com.brinerex.viewer.modules.Module;
import com.brinerex.viewer.modules.RodModule;
import com.brinerex.viewer.modules.ShelfModule;

import java.util.List;

public class Modules extends DragContainer implements RenderableProvider {

    /**
     * Recomputes bounds, neighbours and positions of every module. source is the module being
     * dragged, and for it position replaces the stored position and is changed in place. List
     * order matters, because in the first pass a module is clipped only by modules before it.
     */
    public static void arrange(Module source, Vector3 position) {

        Module[] modules = getModules();

        for (Module module : modules) {

            Vector3 sourcePosition = module == source ? position : null;

            AppState appState = AppState.instance;

            module.left = appState.getLeftBound();
            module.right = appState.getRightBound();

            // The top panel's thickness comes off the usable height only when topType is 1.
            float topInset = appState.project.topType == 1 ? appState.project.thickness : 0;

            module.top = appState.project.closetHeight - topInset;
            module.bottom = appState.getBottomOffset();


            // Neighbour links are rebuilt on every call; alignModule sets them again when it clips
            // on x.
            module.rightModule = null;
            module.leftModule = null;

            // A horizontal shelf left of the left bound moves into the enabled left section (type
            // 3), and one right of the right bound moves into the right section (type 2);
            // otherwise it stays type 1. left and right then span that section alone.
            if (module instanceof ShelfModule && module.isHorizontal()) {

                ShelfModule item = (ShelfModule) module;

                Vector3 pos = sourcePosition == null ? item.getPosition() : sourcePosition;

                if (appState.project.leftSection.enabled && pos.x < appState.getLeftBound()) {
                    item.left = -appState.project.closetWidth * 0.5f - appState.project.leftSection.getWidth();
                    item.right = -appState.project.closetWidth * 0.5f;
                    item.setType(3);
                } else
                    if (appState.project.rightSection.enabled && pos.x > appState.getRightBound()) {
                        item.left = appState.project.closetWidth * 0.5f;
                        item.right = appState.project.closetWidth * 0.5f + appState.project.rightSection.getWidth();
                        item.setType(2);
                    } else {
                        item.setType(1);
                    }


            }

            // In version 1.0.0 projects only earlier shelf modules clip the module; otherwise any
            // earlier module does. Both loops stop at the module itself.
            if (!appState.project.version.equals("1.0.0")) {
                for (Module item : modules) {

                    if (module == item) {
                        break;
                    }

                    // ignore modules of the same axis
                    if (module.axis.equals(item.axis)) {
                        continue;
                    }

                    alignModule(module, item, sourcePosition, module.axis);

                }

            } else {

                for (Module item : modules) {

                    if (!(item instanceof ShelfModule)) {
                        continue;
                    }

                    if (module == item) {
                        break;
                    }

                    // ignore modules of the same axis
                    if (module.axis.equals(item.axis)) {
                        continue;
                    }

                    alignModule(module, item, sourcePosition, module.axis);

                }

            }


            // Horizontal modules fill the width left between left and right and are centred in it;
            // vertical ones fill top to bottom and sit at bottom.
            Vector3 pos = sourcePosition == null ? module.getPosition() : sourcePosition;

            if (module.isHorizontal()) {
                module.setW(module.right - module.left);
                pos.x = (module.right + module.left) * 0.5f;
            } else if (module.isVertical()) {
                module.setH(module.top - module.bottom);
                pos.y =  module.bottom;
            }


            float minY = module.bottom;
            float maxY = module.top - module.getBoundaryMaxY();

            // y is clamped into [bottom, top - getBoundaryMaxY()]; for example, bottom 0, top 200,
            // boundary 20 and y 190 give 180.
            pos.y = pos.y < minY ? minY : (pos.y > maxY ? maxY : pos.y);


            // Horizontal modules get no x margin, so their x is clamped into [left, right]; other
            // modules use their own boundary extents.
            float minX = module.isHorizontal() ? 0.0f : module.getBoundaryMinX();
            float maxX = module.isHorizontal() ? 0.0f : module.getBoundaryMaxX();

            pos.x = pos.x < module.left - minX ? module.left - minX : (pos.x > module.right - maxX ? module.right - maxX : pos.x);

            module.setPosition(pos);

        }


        // Align modules of the same axis, then update the rod knobs

        for (Module module : modules) {
            // Same-axis pairs are clipped using each module's middle point, only on y when the
            // other module is horizontal and only on x otherwise.
            for (Module item : modules) {

                if (module == item) {
                    continue;
                }

                // only consider modules of the same axis
                if (module.axis.equals(item.axis)) {
                    alignModule(module, item, module.getMiddlePoint(), item.isHorizontal() ? "y" : "x");
                }
            }

            if (module instanceof RodModule && module.isHorizontal()) {
                RodModule rodModule = (RodModule) module;

                // A rod gets a left knob unless its rightModule is a rod, and a right knob unless
                // its leftModule is a rod; update is raised only when a flag actually changes.
                boolean hasLeftKnob = rodModule.rightModule == null || !(rodModule.rightModule instanceof RodModule);

                if (rodModule.hasLeftKnob != hasLeftKnob) {
                    rodModule.hasLeftKnob = hasLeftKnob;
                    rodModule.update = true;
                }

                boolean hasRightKnob = rodModule.leftModule == null || !(rodModule.leftModule instanceof RodModule);

                if (rodModule.hasRightKnob != hasRightKnob) {
                    rodModule.hasRightKnob = hasRightKnob;
                    rodModule.update = true;
                }

            }
        }


    }

    /**
     * Shrinks module's bounds so it stops at item. position decides which side of item the module
     * is on, falling back to the middle point when null. axis "y" clips top and bottom, "x" clips
     * left and right and records the neighbour, and "none" does both.
     */
    public static void alignModule(Module module, Module item, Vector3 position, String axis) {

        position = position == null ? module.getMiddlePoint() : position;

        boolean alignY = axis.equals("y") || axis.equals("none");
        boolean alignX = axis.equals("x") || axis.equals("none");


        // Vertical clipping applies only when the x ranges overlap; for example, a module below
        // item with top 200 and item minY 120 gets top 120.
        if (alignY && overlaps(module, item, false)) {

            if (position.y < item.y && module.top > item.getMinY()) {
                module.top = item.getMinY();
            }

            if (position.y >= item.y && module.bottom < item.getMaxY()) {
                module.bottom = item.getMaxY();
            }

        }


        // Horizontal clipping applies only when the y ranges overlap. A module at or right of
        // item's x starts at item's maxX with item as leftModule; one left of it ends at item's
        // minX with item as rightModule.
        if (alignX && overlaps(module, item, true)) {

            // fix min X

            if (position.x >= item.getX() && module.left < item.getMaxX()) {
                module.left = item.getMaxX();
                module.leftModule = item;
            }

            if (position.x < item.getX() && module.right > item.getMinX()) {
                module.right = item.getMinX();
                module.rightModule = item;
            }

        }

    }

    /**
     * Closed-interval test on y ranges when isVertical is true and x ranges otherwise; touching
     * ends count, so [0,10] and [10,20] overlap.
     */
    public static boolean overlaps(Module module, Module item, boolean isVertical) {
        float min = (isVertical ? module.getMinY() : module.getMinX());
        float max = (isVertical ? module.getMaxY() : module.getMaxX());



        float itemMin = (isVertical ? item.getMinY() : item.getMinX());
        float itemMax = (isVertical ? item.getMaxY() : item.getMaxX());


        return  (min <= itemMin && max >= itemMin) ||
                (min <= itemMax && max >= itemMax) ||
                (itemMin <= min && itemMax >= min) ||
                (itemMin <= max && itemMax >= max);

    }

    /**
     * Copies the project's list into an array, so callers iterate a snapshot of it.
     */
    public static Module[] getModules() {
        List<Module> list = AppState.instance.project.modules;
        return list.toArray(new Module[list.size()]);
    }

    @Override
    public final void onDragStart() {
        // Snap targets are the distinct top and bottom heights of every module except the dragged
        // one.
        dragPoints.clear();

        for (Module module : getModules()) {

            if (module == dragObject) {
                continue;
            }

            if (!dragPoints.contains(module.getMaxY())) {
                dragPoints.add(module.getMaxY());
            }

            if (!dragPoints.contains(module.getMinY())) {
                dragPoints.add(module.getMinY());
            }

        }


    }

    @Override
    public final void getRenderables(Array<Renderable> renderables, Pool<Renderable> pool) {

        for(Module module : getModules()) {

            // Each module supplies its own renderables, in project list order.
            module.getRenderables(renderables, pool);

        }

    }

    @Override
    public final void onDrag(Vector3 pos) {

        Module item = (Module) dragObject;

        if (item == null || item.lockPosition) {
            return;
        }

        // The grab offset is removed and the result is rounded to whole units.
        pos.y = Math.round(pos.y - dragOffset.y);
        pos.x = Math.round(pos.x - dragOffset.x);

        // closest becomes the signed distance from the module's bottom (pos.y) or top (pos.y +
        // getH()) to the nearest snap height. For example, pos.y 103, height 40 and points 100 and
        // 150 give 3 for the bottom and -7 for the top, so closest is 3 and y becomes 100.
        float closest = Integer.MAX_VALUE;

        for (int i = 0; i < dragPoints.size; i++) {

            float y = dragPoints.get(i);

            if (Math.abs(pos.y - y) < Math.abs(closest)) {
                closest = pos.y - y;
            }

            if (Math.abs(pos.y + item.getH() - y) < Math.abs(closest)) {
                closest = (pos.y + item.getH() - y);
            }
        }

        // Snapping happens only within 25 units; farther moves keep the rounded position.
        if (Math.abs(closest) < 25) {
            pos.y -= closest;
        }

        // arrange then fits pos and re-lays out every other module around it.
        arrange(item, pos);

    }

    @Override
    public final void startDrag(Camera camera, Ray ray, Vector3 pos) {
        // Among modules with an instance whose bounding box the ray hits, the one whose instance
        // translation is nearest the camera by squared distance becomes dragObject; it stays null
        // when nothing is hit.
        dragObject = null;

        float closest = Integer.MAX_VALUE;

        for (Module item : getModules()) {

            if (item.instance == null) {
                continue;
            }

            BoundingBox bounds = item.calculateBoundingBox();

            Vector3 center = bounds.getCenter(new Vector3());
            Vector3 dimensions = bounds.getDimensions(new Vector3());
            Vector3 dir = ray.direction;

            float invDirX = 1.0f / dir.x;
            float invDirY = 1.0f / dir.y;
            float invDirZ = 1.0f / dir.z;
            // Slab test with each axis spanning center ± half of dimensions. A zero direction component
            // gives an infinite inverse, not an exception. tmax >= 0 rejects boxes wholly behind
            // the ray origin.
            float t1 = (center.x - dimensions.x * 0.5f - ray.origin.x) * invDirX;
            float t2 = (center.x + dimensions.x * 0.5f - ray.origin.x) * invDirX;
            float t3 = (center.y - dimensions.y * 0.5f - ray.origin.y) * invDirY;
            float t4 = (center.y + dimensions.y * 0.5f - ray.origin.y) * invDirY;
            float t5 = (center.z - dimensions.z * 0.5f - ray.origin.z) * invDirZ;
            float t6 = (center.z + dimensions.z * 0.5f - ray.origin.z) * invDirZ;
            float tmin = Math.max(Math.max(Math.min(t1, t2), Math.min(t3, t4)), Math.min(t5, t6));
            float tmax = Math.min(Math.min(Math.max(t1, t2), Math.max(t3, t4)), Math.max(t5, t6));

            // ray intersects box
            if (tmax >= 0 && tmax >= tmin) {

                Vector3 itemPos = new Vector3();
                item.instance.transform.getTranslation(itemPos);

                float dst2 = camera.position.dst2(itemPos);

                if (dst2 < closest) {
                    dragObject = item;
                    closest = dst2;

                }
            }


        }

        super.startDrag(camera, ray, pos);
    }
}
