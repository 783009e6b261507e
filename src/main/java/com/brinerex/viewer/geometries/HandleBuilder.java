package com.brinerex.viewer.geometries;

import com.badlogic.gdx.graphics.g3d.utils.MeshPartBuilder;

/**
 * Drawer handle: a bar on two posts. Local z = -5 touches the drawer front (the handle node sits 5
 * in front of it), the bar stands out to z = 20; the handle is centred on x and y.
 */
public class HandleBuilder {

    public static final float WIDTH = 120f, BAR = 12f, POST = 10f, DEPTH = 25f;

    public static void buildHandle(MeshPartBuilder builder) {
        // posts, from the front face up to the bar
        KitchenGeometries.addOffsetBox(POST, POST, DEPTH - BAR, -WIDTH / 2 + POST / 2, -POST / 2, -5, builder);
        KitchenGeometries.addOffsetBox(POST, POST, DEPTH - BAR, WIDTH / 2 - POST / 2, -POST / 2, -5, builder);
        // bar
        KitchenGeometries.addOffsetBox(WIDTH, BAR, BAR, 0, -BAR / 2, DEPTH - BAR - 5, builder);
    }
}
