/*
 * Draws a shoe shelf as a front outline in lines plus a tilted board. The board is a box of the
 * project thickness, rotated about x so it climbs h over depth d. The lines use the shared default
 * material, and the board's material is the one updateMaterials recolours.
 */
package com.brinerex.viewer.modules;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.utils.MeshPartBuilder;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.brinerex.AppState;

public class ShoeShelfModule extends Module {

	public ShoeShelfModule() {
		
	}
	
	@Override
	public final void paint() {
		super.paint();

		modelBuilder.begin();
		modelBuilder.node();
		MeshPartBuilder lines = modelBuilder.part("lines", GL20.GL_LINES,
			VertexAttributes.Usage.Position | VertexAttributes.Usage.Normal | VertexAttributes.Usage.TextureCoordinates, AppState.instance.defaultMaterial);
		float x = w * 0.5f;
		float z = d * 0.5f;
		geometry.outline(new Vector3(-x, h, z), new Vector3(x, h, z),
													new Vector3(-x, 0, z), new Vector3(x, 0, z), lines);
		MeshPartBuilder mb = modelBuilder.part("corp", GL20.GL_TRIANGLES,
			VertexAttributes.Usage.Position | VertexAttributes.Usage.Normal | VertexAttributes.Usage.TextureCoordinates, new Material(MAIN_MATERIAL_ID));
		mb.setUVRange(0, 0, w, d);
		Matrix4 mtx = new Matrix4();
		// The angle is asin(h / d) converted to degrees: h 150 and d 300 give 30 degrees. An h
		// larger than d makes asin return NaN.
		mtx.setToRotation(1, 0, 0, (float) Math.asin(h/ d) * 180 / (float) Math.PI);
		// The shift by half of h is applied to vertices before the rotation, so it follows the
		// board's tilted up direction.
		mtx.translate(0, h / 2, 0);
		mb.setVertexTransform(mtx);
		
		geometry.addBoxFromZero(w, state().project.thickness, d, mb);
		instance = new ModelInstance(modelBuilder.end());
	}

	@Override
	public final void updateMaterials() {
		state().project.corpColor.updateMaterial(instance.getMaterial(MAIN_MATERIAL_ID));
	}
}
