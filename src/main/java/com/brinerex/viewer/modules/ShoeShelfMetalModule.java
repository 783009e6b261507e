/*
 * Draws the metal shoe rack as line segments only: two wire grids of width w and height h, centred
 * on x = 0, built from corner points into one GL_LINES part. updateMaterials applies the project's
 * corp colour.
 */
package com.brinerex.viewer.modules;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.utils.MeshPartBuilder;
import com.badlogic.gdx.math.Vector3;
import com.brinerex.AppState;

public class ShoeShelfMetalModule extends Module {

	public ShoeShelfMetalModule() {

	}

	@Override
	public final void paint() {
		super.paint();

		modelBuilder.begin();
		modelBuilder.node();
		MeshPartBuilder lines = modelBuilder.part("lines", GL20.GL_LINES,
			VertexAttributes.Usage.Position | VertexAttributes.Usage.Normal | VertexAttributes.Usage.TextureCoordinates, AppState.instance.defaultMaterial);
		// Half width and half depth place the frame symmetrically: w 800 runs x from -400 to 400.
		float x = w * 0.5f;
		float z = d * 0.5f;
		// Corner points are given in the order top-left, top-right, bottom-left, bottom-right.
		geometry.wireGrid(new Vector3(-x, h, z), new Vector3(x, h, z),
			new Vector3(-x, 0, z), new Vector3(x, 0, z), lines);
		geometry.wireGrid(new Vector3(-x, h, -z), new Vector3(x, h, -z),
			new Vector3(-x, 0, z), new Vector3(x, 0, z), lines);

		instance = new ModelInstance(modelBuilder.end());
	}

	@Override
	public final void updateMaterials() {
		state().project.corpColor.updateMaterial(instance.getMaterial(MAIN_MATERIAL_ID));
	}
}
