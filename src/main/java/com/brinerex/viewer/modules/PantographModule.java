/*
 * Builds a pantograph wardrobe lift: a silver frame of four cylinders and a dark handle with two
 * end blocks, in two mesh parts of one model. Cylinders are built upright along Y, so a 90° turn
 * about Z is applied to lay the horizontal pieces along X. Because setToTranslation resets the
 * whole matrix, this rotation is dropped for the vertical rods and has to be applied again later.
 */
package com.brinerex.viewer.modules;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.utils.MeshPartBuilder;
import com.badlogic.gdx.graphics.g3d.utils.shapebuilders.CylinderShapeBuilder;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Quaternion;

public class PantographModule extends Module {

    @Override
    public final void paint() {
        super.paint();
        modelBuilder.begin();
        modelBuilder.node();
        MeshPartBuilder builder = modelBuilder.part("silver", GL20.GL_TRIANGLES,
                VertexAttributes.Usage.Position | VertexAttributes.Usage.Normal, state().defaultMaterial);

        Matrix4 matrix = new Matrix4();

        // top rod
        matrix.setToTranslation(0, h - 10, 0);
        // The same rotation is set here and again before the handle.
        Quaternion rotation = new Quaternion();
        // Turns the upright cylinder to lie along X for the top rod.
        rotation.setFromAxis(0, 0, 1, 90);
        matrix.rotate(rotation);
        builder.setVertexTransform(matrix);

        // Top bar, w - 20 long and 20 thick, centred at height h - 10.
        CylinderShapeBuilder.build(builder, 20, w - 20, 20, 16);

        // middle rod
        matrix.setToTranslation(0, h / 2, 0);
        // setToTranslation cleared the rotation, so this rod stands upright; it is h tall and
        // centred at h/2, so it spans y from 0 to h.
        builder.setVertexTransform(matrix);
        CylinderShapeBuilder.build(builder, 20, h, 20, 16);

        // left rod
        matrix.setToTranslation(-w / 2 + 20, h / 2, 0);
        // Left upright, with its centre 20 in from the left edge.
        builder.setVertexTransform(matrix);
        CylinderShapeBuilder.build(builder, 20, h, 20, 16);

        // right rod
        matrix.setToTranslation(w / 2 - 20, h / 2, 0);
        builder.setVertexTransform(matrix);
        CylinderShapeBuilder.build(builder, 20, h, 20, 16);

        // A second part with the hover material, so everything built after this is drawn in that
        // material.
        builder = modelBuilder.part("black", GL20.GL_TRIANGLES,
                VertexAttributes.Usage.Position | VertexAttributes.Usage.Normal, state().hoverMaterial);
        // black handle
        matrix.setToTranslation(0, h - 10, 0);
        // Needed again because the previous setToTranslation discarded the earlier rotation.
        rotation.setFromAxis(0, 0, 1, 90);
        matrix.rotate(rotation);
        builder.setVertexTransform(matrix);

        // Grip, 100 long and 30 thick, lying along X on the top bar.
        CylinderShapeBuilder.build(builder, 30, 100, 20, 16);

        // handle
        matrix.setToTranslation(0, 0, 0);
        // Identity matrix: the next cylinder is an upright disc 50 wide and 20 tall at the origin.
        builder.setVertexTransform(matrix);

        CylinderShapeBuilder.build(builder, 50, 20, 50, 16);

        // End blocks, 50 × 120 × 50, centred 25 in from each side edge so their outer faces line
        // up with ±w/2.
        matrix.setToTranslation(-w / 2 + 25, 0, 0);
        builder.setVertexTransform(matrix);
        geometry.addCenteredBox(50, 120, 50, builder);

        matrix.setToTranslation(w / 2 - 25, 0, 0);
        builder.setVertexTransform(matrix);
        geometry.addCenteredBox(50, 120, 50, builder);

        instance = new ModelInstance(modelBuilder.end());
    }
}
