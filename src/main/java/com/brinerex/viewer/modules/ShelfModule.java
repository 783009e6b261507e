package com.brinerex.viewer.modules;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.utils.MeshBuilder;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.brinerex.model.Project;
import com.brinerex.viewer.geometries.Face;
import com.brinerex.viewer.geometries.Indexer;
import com.brinerex.viewer.geometries.RoundedBoxKt;
import com.brinerex.viewer.geometries.Vertex;

import java.util.ArrayList;
import java.util.List;

public class ShelfModule extends Module {

	public int type;
	
	public ShelfModule() {
		
	}
	
	/**
	 * A vertical shelf swaps axes, so length, breadth and depth read different fields depending on
	 * orientation.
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
	 * Setting the same type returns early and leaves the update flag alone. Leaving a non-zero
	 * type resets depth to the closet depth, 150 less for type 1: 600 gives 450. From type 0 the
	 * depth is kept.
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
		modelBuilder.a();
		modelBuilder.c();
		MeshBuilder mb = modelBuilder.d("corp", GL20.GL_TRIANGLES,
			VertexAttributes.Usage.Position | VertexAttributes.Usage.Normal | VertexAttributes.Usage.TextureCoordinates, new Material("mainMaterial"));
		
		mtx = new Matrix4();
		// Types 3 and 2 are curved shelves using the left and right section radius. Every other
		// type is a rounded box.
		switch (type) {
			case 3: {
				mb.b(0, 0, w, d);
				mtx.n(0, h, 0);
				mtx.g(Vector3.o);
				mb.c(mtx);

				geometry.curvedShelf(w, h, d, project.leftSection.getRadius(), mb);
				break;
			}
			case 2: {
				mb.b(0, 0, w, d);
				geometry.curvedShelf(w, h, d, project.rightSection.getRadius(), mb);
				break;
			}
			default: {
				mb.b(0, 0, w, w);
				mtx.n(0, h * 0.5f, 0);
				mtx.g(Vector3.o);
				mb.c(mtx);

				// rounded box: every face is split into four corners, four edges and a center patch
				Vector3 scale = RoundedBoxKt.faceScale(new Vector3(w, h, d), new Vector3(14, 14, 14));
				Indexer indexer = new Indexer(scale, new Boolean[]{true, true, true, true, true, true});
				for (Face face : (List<Face>) RoundedBoxKt.faces) {
					Vector3 uAxis = face.uAxis;
					Vector3 uEdge = new Vector3();
					uEdge.n(uAxis);
					uEdge.l(scale);
					float uLength = uEdge.g();
					Vector3 vAxis = face.vAxis;
					Vector3 vEdge = new Vector3();
					vEdge.n(vAxis);
					vEdge.l(scale);
					float vLength = vEdge.g();
					Vector3 start = new Vector3();
					start.n(face.origin);
					start.l(scale);
					Vector3 bottomEdge = new Vector3();
					bottomEdge.n(start);
					// 7 is half of the 14 rounding passed to faceScale. Corners are 7 by 7 patches
					// and edges run the remaining length: uLength 600 puts the far corner at 593
					// and leaves 586 between.
					bottomEdge.i(uAxis, 7f);
					Vector3 bottomRight = new Vector3();
					bottomRight.n(start);
					float uFar = uLength - 7f;
					bottomRight.i(uAxis, uFar);
					Vector3 leftEdge = new Vector3();
					leftEdge.n(start);
					leftEdge.i(vAxis, 7f);
					Vector3 center = new Vector3();
					center.n(leftEdge);
					center.i(uAxis, 7f);
					Vector3 rightEdge = new Vector3();
					rightEdge.n(leftEdge);
					rightEdge.i(uAxis, uFar);
					Vector3 topLeft = new Vector3();
					topLeft.n(start);
					float vFar = vLength - 7f;
					topLeft.i(vAxis, vFar);
					Vector3 topEdge = new Vector3();
					topEdge.n(topLeft);
					topEdge.i(uAxis, 7f);
					Vector3 topRight = new Vector3();
					topRight.n(topLeft);
					topRight.i(uAxis, uFar);
					// Both u and v are divided by w, so one texture unit spans the shelf width on
					// either axis and the grain keeps its proportions.
					float uFarTex = uFar / w;
					float innerU = uLength - 14f;
					float vFarTex = vFar / w;
					indexer.add(RoundedBoxKt.patch(start, face, 7f, 7f, 5, 5, 0f, vFarTex, w), true, face);
					indexer.add(RoundedBoxKt.patch(bottomRight, face, 7f, 7f, 5, 5, uFarTex, vFarTex, w), true, face);
					indexer.add(RoundedBoxKt.patch(topLeft, face, 7f, 7f, 5, 5, 0f, 0f, w), true, face);
					indexer.add(RoundedBoxKt.patch(topRight, face, 7f, 7f, 5, 5, uFarTex, 0f, w), true, face);
					float cornerTex = 7f / w;
					float innerV = vLength - 14f;
					indexer.add(RoundedBoxKt.patch(leftEdge, face, 7f, innerV, 5, 1, 0f, cornerTex, w), true, face);
					indexer.add(RoundedBoxKt.patch(rightEdge, face, 7f, innerV, 5, 1, uFarTex, cornerTex, w), true, face);
					indexer.add(RoundedBoxKt.patch(bottomEdge, face, innerU, 7f, 1, 5, cornerTex, vFarTex, w), true, face);
					indexer.add(RoundedBoxKt.patch(topEdge, face, innerU, 7f, 1, 5, cornerTex, 0f, w), true, face);
					indexer.add(RoundedBoxKt.patch(center, face, innerU, innerV, 1, 1, cornerTex, cornerTex, w), false, face);
				}

				// 8 floats per vertex: position, normal, texture coordinates
				ArrayList vertices = indexer.vertices;
				int floatCount = vertices.size() * 8;
				float[] vertexData = new float[floatCount];
				int vertexCount = vertices.size();
				int offset = 0;
				for (int i = 0; i < vertexCount; i++) {
					Vertex vertex = (Vertex) vertices.get(i);
					vertexData[offset] = vertex.x;
					vertexData[offset + 1] = vertex.y;
					vertexData[offset + 2] = vertex.z;
					vertexData[offset + 3] = vertex.nx;
					vertexData[offset + 4] = vertex.ny;
					vertexData[offset + 5] = vertex.nz;
					vertexData[offset + 6] = vertex.u;
					vertexData[offset + 7] = vertex.v;
					offset += 8;
				}

				ArrayList indices = indexer.indices;
				int indexCount = indices.size();
				short[] indexData = new short[indexCount];
				for (int i = 0; i < indexCount; i++) {
					// Indices are narrowed to 16 bits, and the mask below reads them back as
					// unsigned, so values up to 65535 survive.
					indexData[i] = ((Number) indices.get(i)).shortValue();
				}

				// append to the mesh part, shifting indices past the vertices already in it
				int indexOffset = mb.H + 1;
				mb.h(floatCount / mb.g);
				for (int i = 0; i < floatCount; i += mb.g) {
					mb.e(vertexData, i);
				}
				mb.g(indexCount);
				for (int i = 0; i < indexCount; i++) {
					// Masking with 0xffff stops sign extension, so an index above 32767 is offset
					// as a positive number.
					mb.f.a((short) ((indexData[i] & 0xffff) + indexOffset));
				}
				break;
			}
		}

		Model model = Module.modelBuilder.b();
		instance = new ModelInstance(model);
	}

	@Override
	public final void updateMaterials() {
		// The lookup name must match the material name given in paint.
		Material material = instance.b("mainMaterial");
		state().project.corpColor.updateMaterial(material);
	}
}
