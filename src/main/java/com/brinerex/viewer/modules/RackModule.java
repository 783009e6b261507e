/*
 * Builds a coat rack module: a textured box carcass of front, back and two sides, with steel rods
 * repeated across the width. A unit-length cylinder model is built once and cached. Each paint
 * copies its node once per rod, stretches it to the inner depth, turns it to run front-to-back and
 * spaces it 100 apart, centred on the width. The carcass material is recoloured from the project's
 * corpus colour.
 */
package com.brinerex.viewer.modules;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.graphics.g3d.utils.MeshPartBuilder;
import com.badlogic.gdx.graphics.g3d.utils.shapebuilders.CylinderShapeBuilder;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public class RackModule extends Module {
    /**
     * A cylinder 10 thick and 1 tall, so scaling it along Y sets a rod's length directly.
     */
    private ModelInstance rodTemplate;

    @Override
    public final void paint() {
        super.paint();
        // Built only once per module; later paints reuse the same template.
        if (rodTemplate == null) {
            modelBuilder.begin();
            modelBuilder.node();
            MeshPartBuilder mpb = modelBuilder.part("handle", GL20.GL_TRIANGLES,
                    VertexAttributes.Usage.Position | VertexAttributes.Usage.Normal, state().defaultMaterial);

            CylinderShapeBuilder.build(mpb, 10, 1, 10, 8);

            rodTemplate = new ModelInstance(modelBuilder.end());
        }

        final float OFFSET = 20;
        final float halfW = w/2;

        modelBuilder.begin();
        modelBuilder.node();

        // CORPUS
        MeshPartBuilder builder = modelBuilder.part("corp", GL20.GL_TRIANGLES,
                VertexAttributes.Usage.Position | VertexAttributes.Usage.Normal | VertexAttributes.Usage.TextureCoordinates,
                new Material(MAIN_MATERIAL_ID));

        Matrix4 matrix = new Matrix4();

        // front
        builder.setUVRange(0, 0, w, h);
        // Front panel centred 10 inside the front plane, so it fills z from d/2 - 20 to d/2.
        matrix.setToTranslation(0,0, d/2-10);
        builder.setVertexTransform(matrix);
        geometry.addBoxFromZero(w - 2, h - 2, OFFSET, builder);

        // back
        matrix.setToTranslation(0,0, -d/2+10);
        builder.setVertexTransform(matrix);
        geometry.addCenteredBox(w - 2, h - 2, OFFSET, builder);

        // side walls
        builder.setUVRange(0, 0, d, h);
        // Side walls are placed one unit inside each edge and run the full depth from z = -d/2.
        matrix.setToTranslation(-halfW+1, 0, -d/2);
        builder.setVertexTransform(matrix);
        geometry.addBoxFromZero(OFFSET, h - 2, d, builder);

        matrix.setToTranslation(halfW-1, 0, -d/2);
        builder.setVertexTransform(matrix);
        geometry.addBoxFromZero(OFFSET, h - 2, d, builder);

        // The carcass instance is created first; the rod nodes below are added to it directly.
        instance = new ModelInstance(modelBuilder.end());

        float halfH = h/2;

        // Rods are 100 apart. For w = 600, cnt is floor(550 / 100) = 5 and margin is 50, so the
        // loop adds six rods at x = -250, -150 … 250. If w is under 50, cnt is negative and no
        // rods are added.
        final int cnt = (int) Math.floor((w - 50) / 100);
        final float margin = (w - cnt * 100) / 2f;

        // render steel rods for coats
        Vector3 rodAxis = Vector3.X;
        for (int i = 0; i <= cnt; i++ ) {
            Node template = rodTemplate.nodes.get(0);
            Node node = template.copy();

            // Stretches the unit-height cylinder to d - 20; the 90° turn about X then points its
            // length along Z.
            node.scale.set(1, d-20 , 1);
            node.rotation.setFromAxis(rodAxis.x, rodAxis.y, rodAxis.z, 90);
            node.translation.set(i * 100 - halfW + margin, halfH, 0);
            instance.nodes.add(node);
        }
        // Without this, the added rod nodes would keep stale transforms and render at the wrong
        // place.
        instance.calculateTransforms();
    }


    @Override
    public final void updateMaterials() {
        // Same lookup as in DrawerBase; instance must already be painted.
        state().project.corpColor.updateMaterial(instance.getMaterial(MAIN_MATERIAL_ID));
    }

}
