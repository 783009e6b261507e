/*
 * Draws a line box around the selected object. On each getRenderables call it rebuilds a model
 * sized to the object's bounding box with the ghost material, places it with the object's
 * transform and passes its renderables on. Nothing is drawn while nothing is selected.
 */
package com.brinerex.viewer.renderables;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.RenderableProvider;
import com.badlogic.gdx.graphics.g3d.utils.MeshPartBuilder;
import com.badlogic.gdx.graphics.g3d.utils.ModelBuilder;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.brinerex.AppState;
import com.brinerex.viewer.DragContainer;
import com.brinerex.viewer.geometries.KitchenGeometries;

public class Selection implements RenderableProvider {

    public ModelInstance modelInstance;
    public ModelBuilder modelBuilder;
    public KitchenGeometries geometries;

    @Override
    public final void getRenderables(Array<Renderable> renderables, Pool<Renderable> pool) {

        AppState appState = AppState.instance;

        DragContainer.DragObject dragObject = appState.selectedObject;

        if (dragObject == null) {
            return;
        }

        // The box is rebuilt every call, so the previous model is disposed first to release its
        // resources.
        if (modelInstance != null) {
            modelInstance.model.dispose();
        }
        modelBuilder.begin();
        MeshPartBuilder builder = modelBuilder.part("selection", GL20.GL_LINES, VertexAttributes.Usage.Position, appState.ghostMaterial);

        Vector3 bbox = dragObject.getBBox();

        geometries.addCenteredBox(bbox.x, bbox.y, bbox.z, builder);

        modelInstance = new ModelInstance(modelBuilder.end());

        Matrix4 transform = dragObject.getTransform();

        // Without a transform the fresh instance keeps its identity transform, so the box stays
        // centred at the origin.
        if (transform != null) {
            modelInstance.transform.set(transform);
        }
        modelInstance.getRenderables(renderables, pool);

    }

}
