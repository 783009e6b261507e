/*
 * Builds a shelf mesh whose shape follows type: types 2 and 3 draw rounded shelves from the right
 * and left section radius, and any other type assembles a rounded box from per-face patches
 * gathered in an Indexer. Those patches are flattened into an interleaved float array and appended
 * to the mesh part. setType resets the depth from the project and sets the update flag.
 * updateMaterials recolours the material created in paint, so paint must have run first.
 */
package com.brinerex.viewer.modules;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.utils.MeshPartBuilder;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.brinerex.model.Project;
import com.brinerex.viewer.geometries.Face;
import com.brinerex.viewer.geometries.Indexer;
import com.brinerex.viewer.geometries.RoundedBoxKt;
import com.brinerex.viewer.geometries.Vertex;

import java.util.ArrayList;
import java.util.Arrays;

public class ShelfModule extends Module {

	public int type;
	
	public ShelfModule() {
		
	}
	
	/**
	 * Length, breadth and depth map onto h, w and d differently according to isVertical, so
	 * callers get the same measures for either orientation.
	 */
	public final float getLength() {
		return isVertical() ? h : d;
	}
	
	public final float getBreadth() {
		return isVertical() ? w : h;
	}
	
	public final float getDepth() {
		return isVertical() ? d : w;
	}

	/**
	 * Setting the current type again does nothing. Leaving a non-zero type resets d to the
	 * project's closet depth, 150 less when the new type is 1: a closet depth of 600 gives 450.
	 * Leaving type 0 keeps d as it is.
	 */
	public final void setType(int type) {
		if (this.type == type) {
			return;
		}
		
		if (this.type != 0) {
			d = state().project.closetDepth;
			if (type == 1) {
				d -= 150;
			}
		}
		this.type = type;
		update = true;
	}
	
	@Override
	public final void paint() {
		super.paint();
		
		Project project = state().project;
		
		Matrix4 mtx;
		modelBuilder.begin();
		modelBuilder.node();
		MeshPartBuilder mb = modelBuilder.part("corp", GL20.GL_TRIANGLES,
			VertexAttributes.Usage.Position | VertexAttributes.Usage.Normal | VertexAttributes.Usage.TextureCoordinates, new Material(MAIN_MATERIAL_ID));
		
		mtx = new Matrix4();
		switch (type) {
			case 3: {
				mb.setUVRange(0, 0, w, d);
				// The rotation is applied to vertices first, then the lift, so y becomes h - y and
				// x is mirrored: the shelf is flipped over within the same 0 to h height, which is
				// why it uses the left section's radius.
				mtx.setToTranslation(0, h, 0);
				mtx.rotate(Vector3.Z, 180);
				mb.setVertexTransform(mtx);

				geometry.roundedShelf(w, h, d, project.leftSection.getRadius(), mb);
				break;
			}
			case 2: {
				mb.setUVRange(0, 0, w, d);
				geometry.roundedShelf(w, h, d, project.rightSection.getRadius(), mb);
				break;
			}
			default: {
				// Both texture ranges use w, so the box texture keeps equal scale in both
				// directions.
				mb.setUVRange(0, 0, w, w);
				// After the flip, the lift by half of h maps y to h/2 - y.
				mtx.setToTranslation(0, h * 0.5f, 0);
				mtx.rotate(Vector3.Z, 180);
				mb.setVertexTransform(mtx);

				// rounded box: every face is split into four corners, four edges and a center patch
				Vector3 scale = RoundedBoxKt.maxVector(new Vector3(w, h, d), new Vector3(14, 14, 14));
				Indexer indexer = new Indexer(scale, new Boolean[]{true, true, true, true, true, true});
				for (Face face : RoundedBoxKt.getFaces()) {
					Vector3 uAxis = face.getRight();
					Vector3 uEdge = new Vector3();
					uEdge.set(uAxis);
					uEdge.scl(scale);
					float uLength = uEdge.len();
					Vector3 vAxis = face.getUp();
					Vector3 vEdge = new Vector3();
					vEdge.set(vAxis);
					vEdge.scl(scale);
					float vLength = vEdge.len();
					Vector3 start = new Vector3();
					start.set(face.getStart());
					start.scl(scale);
					Vector3 bottomEdge = new Vector3();
					bottomEdge.set(start);
					// 7 is half of the 14 rounding passed to maxVector. Corners are 7 by 7 patches
					// and edges run the remaining length: uLength 600 puts the far corner at 593
					// and leaves 586 between.
					bottomEdge.mulAdd(uAxis, 7f);
					Vector3 bottomRight = new Vector3();
					bottomRight.set(start);
					float uFar = uLength - 7f;
					bottomRight.mulAdd(uAxis, uFar);
					Vector3 leftEdge = new Vector3();
					leftEdge.set(start);
					leftEdge.mulAdd(vAxis, 7f);
					Vector3 center = new Vector3();
					center.set(leftEdge);
					center.mulAdd(uAxis, 7f);
					Vector3 rightEdge = new Vector3();
					rightEdge.set(leftEdge);
					rightEdge.mulAdd(uAxis, uFar);
					Vector3 topLeft = new Vector3();
					topLeft.set(start);
					float vFar = vLength - 7f;
					topLeft.mulAdd(vAxis, vFar);
					Vector3 topEdge = new Vector3();
					topEdge.set(topLeft);
					topEdge.mulAdd(uAxis, 7f);
					Vector3 topRight = new Vector3();
					topRight.set(topLeft);
					topRight.mulAdd(uAxis, uFar);
					// Texture coordinates divide positions by w: with w 600, uFar 593 gives about
					// 0.988, and the 7-wide corner gives about 0.0117.
					float uFarTex = uFar / w;
					float innerU = uLength - 14f;
					float vFarTex = vFar / w;
					// Corners get 5 by 5 grids. Left and right edges are 5 across and 1 along
					// their length, top and bottom edges the reverse, and the center is a single
					// quad, so subdivision stays within the 7-wide bands.
					indexer.addFaceVertices(RoundedBoxKt.buildFaceGrid(start, face, 7f, 7f, 5, 5, 0f, vFarTex, w), true, face);
					indexer.addFaceVertices(RoundedBoxKt.buildFaceGrid(bottomRight, face, 7f, 7f, 5, 5, uFarTex, vFarTex, w), true, face);
					indexer.addFaceVertices(RoundedBoxKt.buildFaceGrid(topLeft, face, 7f, 7f, 5, 5, 0f, 0f, w), true, face);
					indexer.addFaceVertices(RoundedBoxKt.buildFaceGrid(topRight, face, 7f, 7f, 5, 5, uFarTex, 0f, w), true, face);
					float cornerTex = 7f / w;
					float innerV = vLength - 14f;
					indexer.addFaceVertices(RoundedBoxKt.buildFaceGrid(leftEdge, face, 7f, innerV, 5, 1, 0f, cornerTex, w), true, face);
					indexer.addFaceVertices(RoundedBoxKt.buildFaceGrid(rightEdge, face, 7f, innerV, 5, 1, uFarTex, cornerTex, w), true, face);
					indexer.addFaceVertices(RoundedBoxKt.buildFaceGrid(bottomEdge, face, innerU, 7f, 1, 5, cornerTex, vFarTex, w), true, face);
					indexer.addFaceVertices(RoundedBoxKt.buildFaceGrid(topEdge, face, innerU, 7f, 1, 5, cornerTex, 0f, w), true, face);
					indexer.addFaceVertices(RoundedBoxKt.buildFaceGrid(center, face, innerU, innerV, 1, 1, cornerTex, cornerTex, w), false, face);
				}

				// 8 floats per vertex: position, normal, texture coordinates
				ArrayList<Vertex> vertices = indexer.getVertices();
				int floatCount = vertices.size() * 8;
				float[] vertexData = new float[floatCount];
				int vertexCount = vertices.size();
				int offset = 0;
				for (int i = 0; i < vertexCount; i++) {
					Vertex vertex = vertices.get(i);
					vertexData[offset] = vertex.getX();
					vertexData[offset + 1] = vertex.getY();
					vertexData[offset + 2] = vertex.getZ();
					vertexData[offset + 3] = vertex.getNx();
					vertexData[offset + 4] = vertex.getNy();
					vertexData[offset + 5] = vertex.getNz();
					vertexData[offset + 6] = vertex.getU();
					vertexData[offset + 7] = vertex.getV();
					offset += 8;
				}

				ArrayList<Short> indices = indexer.getIndices();
				int indexCount = indices.size();
				// Indices are copied out of the boxed list into a plain short array before being
				// added.
				short[] indexData = new short[indexCount];
				for (int i = 0; i < indexCount; i++) {
					indexData[i] = indices.get(i);
				}

				// append to the mesh part, shifting indices past the vertices already in it
				int indexOffset = mb.lastIndex() + 1;
				// Capacity for all vertices and indices is reserved before adding them one at a
				// time.
				mb.ensureVertices(vertexCount);
				for (int i = 0; i < floatCount; i += 8) {
					mb.vertex(Arrays.copyOfRange(vertexData, i, i + 8));
				}
				mb.ensureIndices(indexCount);
				for (int i = 0; i < indexCount; i++) {
					// Masking with 0xffff reads the stored short as unsigned, so indices past
					// 32767 add correctly before being cast back to short.
					mb.index((short) ((indexData[i] & 0xffff) + indexOffset));
				}
				break;
			}
		}

		// end closes the builder into a new model, replacing the instance from any earlier paint.
		instance = new ModelInstance(modelBuilder.end());
	}

	@Override
	public final void updateMaterials() {
		// Copies the project's corp colour into the material that paint added under
		// MAIN_MATERIAL_ID.
		state().project.corpColor.updateMaterial(instance.getMaterial(MAIN_MATERIAL_ID));
	}
}
