package com.brinerex.viewer.modules;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.graphics.g3d.utils.MeshBuilder;
import com.badlogic.gdx.graphics.g3d.utils.shapebuilders.CylinderShapeBuilder;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

/**
 * Rack: a box corpus plus steel coat rods spaced 100 apart across the width.
 */
public class RackModule extends Module {
    private com.badlogic.gdx.graphics.g3d.ModelInstance handle;

    @Override
    public final void paint() {
        super.paint();
        // The rod mesh is built once and reused as the template for every rod node.
        if (handle == null) {
            modelBuilder.a();
            modelBuilder.c();
            MeshBuilder mpb = modelBuilder.d("handle", GL20.GL_TRIANGLES,
                    VertexAttributes.Usage.Position | VertexAttributes.Usage.Normal, state().defaultMaterial);

            // Unit height, so each node's scale sets the rod length.
            CylinderShapeBuilder.a(mpb, 10, 1, 10, 8);

            handle = new com.badlogic.gdx.graphics.g3d.ModelInstance(modelBuilder.b());
        }

        final float OFFSET = 20;
        final float w2 = w/2;

        modelBuilder.a();
        modelBuilder.c();

        // CORPUS
        MeshBuilder builder = modelBuilder.d("corp", GL20.GL_TRIANGLES,
                VertexAttributes.Usage.Position | VertexAttributes.Usage.Normal | VertexAttributes.Usage.TextureCoordinates,
                new Material("mainMaterial"));

        Matrix4 matrix = new Matrix4();

        // front
        builder.b(0, 0, w, h);
        matrix.n(0,0, d/2-10);
        builder.c(matrix);
        geometry.addBoxFromZero(w - 2, h - 2, OFFSET, builder);

        // back
        matrix.n(0,0, -d/2+10);
        builder.c(matrix);
        geometry.addCenteredBox(w - 2, h - 2, OFFSET, builder);

        // side walls
        builder.b(0, 0, d, h);
        matrix.n(-w2+1, 0, -d/2);
        builder.c(matrix);
        geometry.addBoxFromZero(OFFSET, h - 2, d, builder);

        matrix.n(w2-1, 0, -d/2);
        builder.c(matrix);
        geometry.addBoxFromZero(OFFSET, h - 2, d, builder);

        // Created before the rods, which are then appended to its nodes.
        instance = new ModelInstance(modelBuilder.b());

        float h2 = h/2;

        // Rods sit every 100, centred. For w = 480: cnt = 4 and margin = 40, giving 5 rods at x =
        // -200 to 200. For w between 50 and 149 there is one rod at 0; below 50 there are none.
        final int cnt = (int) Math.floor((w - 50) / 100);
        final float margin = (w - cnt * 100) / (float) 2;

        // render steel rods for coats
        Vector3 axis = Vector3.m;
        for (int i = 0; i <= cnt; i++ ) {
            Node mesh = handle.k.get(0);
            Node node = new Node();
            node.g(mesh);

            // The middle scale factor stretches the unit-tall template to d-20.
            node.d.m(1, d-20 , 1);
            node.c.a(axis.j, axis.k, axis.l, 90);
            node.b.m(i * 100 - w2 + margin, h2, 0);
            instance.k.e(node);
        }
        instance.a();
    }


    @Override
    public final void updateMaterials() {
        // Only the corp part named "mainMaterial" is recoloured; the rods keep the default
        // material.
        state().project.corpColor.updateMaterial(instance.b(MAIN_MATERIAL_ID));
    }

}
