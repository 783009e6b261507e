/*
 * Builds the rod's mesh from libGDX cylinders: with axis "y" it is a single upright cylinder
 * standing on y = 0, otherwise a bar lying along the width with an optional 10-long knob at each
 * end. Here h serves as the rod's radius, and each paint rebuilds the model instance.
 */
package com.brinerex.viewer.modules;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.utils.MeshPartBuilder;
import com.badlogic.gdx.graphics.g3d.utils.shapebuilders.CylinderShapeBuilder;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public class RodModule extends Module {

	public boolean hasLeftKnob;
	public boolean hasRightKnob;
	
	public float getRadius() {
		return h;
	}
	
	public float getDiameter() {
		return 2 * h;
	}
	
	@Override
	public final void paint() {
		super.paint();

		modelBuilder.begin();
		modelBuilder.node();
		MeshPartBuilder mb = modelBuilder.part("corp", GL20.GL_TRIANGLES, VertexAttributes.Usage.Position | VertexAttributes.Usage.Normal, state().defaultMaterial);
		Matrix4 mtx = new Matrix4();
		if (axis.equals("y"))
		{
			// Cylinders are built centred on the origin, so raising by half of h puts the base at
			// y = 0.
			mtx.translate(0, h * 0.5f, 0);
			mb.setVertexTransform(mtx);
			CylinderShapeBuilder.build(mb, w, h, w, 16);

		}
		else {
			float radius = getRadius();
			float diameter = getDiameter();
			// Half of h is the shared offset for the bar and both knobs.
			float halfH = this.h * 0.5f;

			// Rotating 90 degrees about Z lays the cylinder's length across instead of upright;
			// the translate that follows is applied to vertices before the rotation.
			mtx.setToRotation(Vector3.Z, 90);
			mtx.translate(halfH, 0, 0);
			mb.setVertexTransform(mtx);
			CylinderShapeBuilder.build(mb, radius, w, radius, 16);

			if (hasLeftKnob) {
				// The centre sits 5 inside the bar's end, half the 10 knob length, so with w 600
				// the knob spans -300 to -290 along the bar.
				float z = -w * 0.5f + 5;
				mtx.setToRotation(Vector3.Z, 90);
				mtx.translate(halfH, z, 0);
				mb.setVertexTransform(mtx);
				CylinderShapeBuilder.build(mb, diameter, 10, diameter, 16);
			}

			if (hasRightKnob) {
				float z = w * 0.5f - 5;
				mtx.setToRotation(Vector3.Z, 90);
				mtx.translate(halfH, z, 0);
				mb.setVertexTransform(mtx);
				CylinderShapeBuilder.build(mb, diameter, 10, diameter, 16);
			}
		}
		instance = new ModelInstance(modelBuilder.end());
	}
}
