/*
 * Builds the drawer carcass as a textured part plus a plain bottom part, and leaves the front
 * panel to subclasses through the renderFront hook. The hook is called while the carcass part is
 * still open, so a front drawn there shares that part's material and UV setup. updateMaterials
 * then recolours that material by its id from the project's corpus colour. The caller must paint
 * first so that instance exists.
 */
package com.brinerex.viewer.modules;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.utils.MeshPartBuilder;
import com.badlogic.gdx.math.Matrix4;

public class DrawerBase extends Module {
    /**
     * Wall thickness; the back box is 20 deep and the side boxes are 20 wide.
     */
    private final float OFFSET = 20;

    @Override
    public void paint() {
        super.paint();

        modelBuilder.begin();
        modelBuilder.node();

        // CORPUS
        MeshPartBuilder meshPartBuilder = modelBuilder.part("corp", GL20.GL_TRIANGLES,
                VertexAttributes.Usage.Position | VertexAttributes.Usage.Normal | VertexAttributes.Usage.TextureCoordinates,
                new Material(MAIN_MATERIAL_ID));

        // One matrix is reused for every piece, and setToTranslation overwrites it each time, so
        // no offset carries over from one piece to the next.
        Matrix4 matrix = new Matrix4();

        // back
        meshPartBuilder.setUVRange(0, 0, w, h);
        // The back is 20 thick and centred at -d/2 + 10, so it fills z from -d/2 to -d/2 + 20; its
        // width w - 40 fits between the side walls.
        matrix.setToTranslation(0, 0, -d/2+10);
        meshPartBuilder.setVertexTransform(matrix);
        geometry.addCenteredBox(w - OFFSET*2, h-2, OFFSET, meshPartBuilder);

        // left
        meshPartBuilder.setUVRange(0, 0, OFFSET, h);
        // Left wall centred at x = -w/2 + 10, so it lies flush with the module's left edge and
        // runs the full depth from z = -d/2.
        matrix.setToTranslation(-w/2+OFFSET/2,0, -d/2);
        meshPartBuilder.setVertexTransform(matrix);
        geometry.addBoxFromZero(OFFSET, h - 2, d, meshPartBuilder);

        matrix.setToTranslation(w/2-OFFSET/2,0, -d/2);
        meshPartBuilder.setVertexTransform(matrix);
        geometry.addBoxFromZero(OFFSET, h - 2, d, meshPartBuilder);

        // front
        renderFront(meshPartBuilder);

        // BOTTOM
        meshPartBuilder = modelBuilder.part("bottom", GL20.GL_TRIANGLES,
                VertexAttributes.Usage.Position | VertexAttributes.Usage.Normal, state().defaultMaterial);

        // The bottom goes in a separate part with no texture coordinates and the default material,
        // so updateMaterials does not recolour it.
        geometry.addCenteredBox(w - OFFSET*2, 1, d, meshPartBuilder);

        instance = new ModelInstance(modelBuilder.end());
    }

    /**
     * Empty by default, so a plain DrawerBase draws no front.
     */
    public void renderFront(MeshPartBuilder builder) {

    }

    @Override
    public void updateMaterials() {
        // Finds the carcass material by MAIN_MATERIAL_ID; instance must already be painted or this
        // throws.
        state().project.corpColor.updateMaterial(instance.getMaterial(MAIN_MATERIAL_ID));
    }

}
