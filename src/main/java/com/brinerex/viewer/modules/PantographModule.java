package com.brinerex.viewer.modules;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.utils.MeshBuilder;
import com.badlogic.gdx.graphics.g3d.utils.shapebuilders.CylinderShapeBuilder;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Quaternion;

/**
 * Pantograph: a top bar and three vertical rods in the default material, plus a black handle and
 * two end blocks in the hover material.
 */
public class PantographModule extends Module {

    @Override
    public final void paint() {
        super.paint();
        modelBuilder.a();
        modelBuilder.c();
        MeshBuilder builder = modelBuilder.d("silver", GL20.GL_TRIANGLES,
                VertexAttributes.Usage.Position | VertexAttributes.Usage.Normal, state().defaultMaterial);

        Matrix4 matrix = new Matrix4();

        // top rod
        matrix.n(0, h - 10, 0);
        // This is a static field of Matrix4 shared by all users. It is set here, and again before
        // the handle, instead of relying on its current value.
        Quaternion rotation = Matrix4.k;
        rotation.a(0, 0, 1, 90);
        matrix.f(rotation);
        builder.c(matrix);

        // The top bar is 20 shorter than the module width.
        CylinderShapeBuilder.a(builder, 20, w - 20, 20, 16);

        // middle rod
        matrix.n(0, h / 2, 0);
        builder.c(matrix);
        CylinderShapeBuilder.a(builder, 20, h, 20, 16);

        // left rod
        matrix.n(-w / 2 + 20, h / 2, 0);
        builder.c(matrix);
        CylinderShapeBuilder.a(builder, 20, h, 20, 16);

        // right rod
        matrix.n(w / 2 - 20, h / 2, 0);
        builder.c(matrix);
        CylinderShapeBuilder.a(builder, 20, h, 20, 16);

        // A second part, so the handle and blocks take hoverMaterial while the rods keep
        // defaultMaterial.
        builder = modelBuilder.d("black", GL20.GL_TRIANGLES,
                VertexAttributes.Usage.Position | VertexAttributes.Usage.Normal, state().hoverMaterial);
        // black handle
        matrix.n(0, h - 10, 0);
        rotation.a(0, 0, 1, 90);
        matrix.f(rotation);
        builder.c(matrix);

        CylinderShapeBuilder.a(builder, 30, 100, 20, 16);

        // handle
        matrix.n(0, 0, 0);
        builder.c(matrix);

        // The handle disc sits at height 0, at the bottom of the module.
        CylinderShapeBuilder.a(builder, 50, 20, 50, 16);

        // 25 is half the block width of 50, measured in from each edge.
        matrix.n(-w / 2 + 25, 0, 0);
        builder.c(matrix);
        geometry.addCenteredBox(50, 120, 50, builder);

        matrix.n(w / 2 - 25, 0, 0);
        builder.c(matrix);
        geometry.addCenteredBox(50, 120, 50, builder);

        instance = new ModelInstance(modelBuilder.b());
    }
}
