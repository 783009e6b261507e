/*
 * Drawer front without a handle: a 200-wide centre panel, shorter by 30 to leave a finger gap,
 * between two full-height side panels.
 */
package com.brinerex.viewer.modules;

import com.badlogic.gdx.graphics.g3d.utils.MeshPartBuilder;
import com.badlogic.gdx.math.Matrix4;

public class DrawerNoHandleModule extends DrawerBase {

    @Override
    final public void renderFront(MeshPartBuilder meshPartBuilder) {
        Matrix4 matrix = new Matrix4();
        // Width of each side panel; with w = 600 it is (600 - 200) / 2 = 200, so the centre panel
        // is 600 - 400 = 200 wide.
        final float OFFSET = (w-200)/2;
        meshPartBuilder.setUVRange(0, 0, 200, h);
        matrix.setToTranslation(0,0, d/2-10);
        meshPartBuilder.setVertexTransform(matrix);
        geometry.addBoxFromZero(w-OFFSET*2, h-30, 20, meshPartBuilder);

        meshPartBuilder.setUVRange(0, 0, OFFSET, h);
        // Centres the left panel at (-600 + 200) / 2 = -200 for w = 600, so it meets the centre
        // panel's left edge at -100.
        matrix.setToTranslation((-w+OFFSET)/2,0, d/2-10);
        meshPartBuilder.setVertexTransform(matrix);
        geometry.addBoxFromZero(OFFSET, h-2, 20, meshPartBuilder);

        matrix.setToTranslation((w-OFFSET)/2,0, d/2-10);
        meshPartBuilder.setVertexTransform(matrix);
        geometry.addBoxFromZero(OFFSET, h - 2, 20, meshPartBuilder);
    }
}
