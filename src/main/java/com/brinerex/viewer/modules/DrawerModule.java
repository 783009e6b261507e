/*
 * Drawer that adds a full-width front panel and a handle to the DrawerBase carcass. The handle
 * model is built once and cached; on each paint its first node is moved in front of the drawer
 * face and added to the fresh carcass instance. Transforms are then recalculated so the added node
 * is placed.
 */
package com.brinerex.viewer.modules;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.graphics.g3d.utils.MeshPartBuilder;
import com.badlogic.gdx.math.Matrix4;
import com.brinerex.viewer.geometries.HandleBuilder;

public class DrawerModule extends DrawerBase {
    /**
     * Cached handle model, built only on the first paint.
     */
    private ModelInstance handle;

    @Override
    public void paint() {
        super.paint();
        renderHandle();

        // The same Node object from the cached handle is added to each newly painted instance.
        Node node = handle.nodes.get(0);
        // Centred vertically and 25 in front of the module's front plane at z = d/2.
        node.translation.set(0, h / 2, d / 2 + 25);
        instance.nodes.add(node);
        // Required after adding a node, otherwise the handle keeps stale global transforms.
        instance.calculateTransforms();
    }

    private void renderHandle() {
        if (handle != null) return;
        modelBuilder.begin();
        modelBuilder.node();
        MeshPartBuilder mpb = modelBuilder.part("handle", GL20.GL_TRIANGLES,
                VertexAttributes.Usage.Position | VertexAttributes.Usage.Normal, state().defaultMaterial);

        HandleBuilder.buildHandle(mpb);

        handle = new ModelInstance(modelBuilder.end());
    }

    @Override
    public void renderFront(MeshPartBuilder meshPartBuilder) {
        Matrix4 matrix = new Matrix4();

        // front
        meshPartBuilder.setUVRange(0, 0, w, h);
        // The front is placed at z = d/2, just past the carcass depth.
        matrix.setToTranslation(0,0, d/2);
        meshPartBuilder.setVertexTransform(matrix);
        geometry.addBoxFromZero(w, h - 2, 20, meshPartBuilder);
    }

}
