/*
 * Builds the wire-frame model of a basket as one line-mode mesh part: an inset bottom, four
 * sloping walls and a top frame. The bottom is inset 20 units on every side, and each wall runs
 * from the full-size top rectangle at height h down to that inset bottom. Every quad goes through
 * geometry.addGradientTriangle, and the frame is four plain lines. The model is rebuilt and
 * replaces instance on each paint call.
 */
package com.brinerex.viewer.modules;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.utils.MeshPartBuilder;
import com.badlogic.gdx.math.Vector3;
import com.brinerex.AppState;

public class BasketModule extends Module {
    @Override
    public final void paint() {
        super.paint();

        // bottom gradient
        Vector3 A = new Vector3(-w / 2 + 20, 0, -d / 2 + 20);
        // Corners of the bottom at y = 0, inset 20 on x and z; with w = 600 and d = 400 this spans
        // x -280..280 and z -180..180.
        Vector3 B = new Vector3(w / 2 - 20, 0, -d / 2 + 20);
        Vector3 C = new Vector3(-w / 2 + 20, 0, d / 2 - 20);
        Vector3 D = new Vector3(w / 2 - 20, 0, d / 2 - 20);

        modelBuilder.begin();
        modelBuilder.node();
        // A GL_LINES part, so all of the following geometry is drawn as lines, not filled faces.
        MeshPartBuilder meshPartBuilder = modelBuilder.part("lines", GL20.GL_LINES,
                VertexAttributes.Usage.Position | VertexAttributes.Usage.Normal | VertexAttributes.Usage.TextureCoordinates,
                AppState.instance.defaultMaterial);

        geometry.addGradientTriangle(A, B, C, D, meshPartBuilder);

        // Back wall: the top edge sits at z = -d/2 and the bottom edge at the inset z = -d/2 + 20,
        // so the wall slopes 20 units inward as it goes down.
        A = new Vector3(-w / 2 + 20, h, -d / 2);
        B = new Vector3(w / 2 - 20, h, -d / 2);
        C = new Vector3(-w / 2 + 20, 0, -d / 2 + 20);
        D = new Vector3(w / 2 - 20, 0, -d / 2 + 20);

        geometry.addGradientTriangle(A, B, C, D, meshPartBuilder);

        // Front wall, mirrored onto +z.
        A = new Vector3(-w / 2 + 20, h, d / 2);
        B = new Vector3(w / 2 - 20, h, d / 2);
        C = new Vector3(-w / 2 + 20, 0, d / 2 - 20);
        D = new Vector3(w / 2 - 20, 0, d / 2 - 20);

        geometry.addGradientTriangle(A, B, C, D, meshPartBuilder);

        // side walls
        A = new Vector3(-w / 2, h, d / 2 - 20);
        // Left wall: the top edge is at the outer x = -w/2 and the bottom edge is 20 units in,
        // with z inset 20 at both ends.
        B = new Vector3(-w / 2, h, -d / 2 + 20);
        C = new Vector3(-w / 2 + 20, 0, d / 2 - 20);
        D = new Vector3(-w / 2 + 20, 0, -d / 2 + 20);

        geometry.addGradientTriangle(A, B, C, D, meshPartBuilder);

        A = new Vector3(w / 2, h, d / 2 - 20);
        B = new Vector3(w / 2, h, -d / 2 + 20);
        C = new Vector3(w / 2 - 20, 0, d / 2 - 20);
        D = new Vector3(w / 2 - 20, 0, -d / 2 + 20);

        geometry.addGradientTriangle(A,B,C,D, meshPartBuilder);

        // frame
        meshPartBuilder.line(-w / 2, h, -d / 2, w / 2, h, -d / 2);
        // Together with the line above and the two below, this outlines the outer top rectangle at
        // height h.
        meshPartBuilder.line(-w / 2, h, d / 2, w / 2, h, d / 2);
        meshPartBuilder.line(-w / 2, h, -d / 2, -w / 2, h, d / 2);
        meshPartBuilder.line(w / 2, h, -d / 2, w / 2, h, d / 2);


        // modelBuilder.end() must pair with the begin() above, because the builder is a static
        // shared by all modules.
        instance = new ModelInstance(modelBuilder.end());
    }
}
