package com.brinerex.viewer.renderables;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.utils.MeshPartBuilder;
import com.badlogic.gdx.graphics.g3d.utils.ModelBuilder;
import com.brinerex.AppState;
import com.brinerex.model.Project;
import com.brinerex.viewer.geometries.KitchenGeometries;

/**
 * The room around the closet: floor, back wall and the niche side walls, built from the project's
 * room sizes and rebuilt only when no instance exists yet or needsUpdate is set. Colours are pushed into
 * the materials on every init, so a colour change needs no rebuild.
 */
public class Room {

    public static final float WALL = 100;

    public ModelBuilder modelBuilder;
    public ModelInstance modelInstance;
    public KitchenGeometries geometries;
    public long attributes;
    public boolean needsUpdate;

    /**
     * Called every frame before drawing.
     */
    public void init() {
        if (modelInstance == null || needsUpdate) {
            build();
        }
        Project project = AppState.instance.project;
        project.wallColor.updateMaterial(modelInstance.getMaterial("wallMaterial"));
        project.floorColor.updateMaterial(modelInstance.getMaterial("floorMaterial"));
    }

    /**
     * The closet is centred on x = 0 with its back at z = 0. The back wall (type 1, wall; a panel
     * project has none) spans the room length and height behind it; a niche puts a side wall at that
     * end of the room, as deep as leftWall / rightWall. The floor reaches the deepest of them.
     */
    private void build() {
        if (modelInstance != null) {
            modelInstance.model.dispose();
        }
        Project project = AppState.instance.project;
        float length = project.length;
        float height = project.height;
        float floorDepth = Math.max(project.closetDepth, Math.max(project.leftWall, project.rightWall));

        modelBuilder.begin();
        modelBuilder.node();
        // a part only when there is a wall to put in it
        MeshPartBuilder walls = project.type == 1 || project.leftNiche || project.rightNiche
                ? modelBuilder.part("wall", GL20.GL_TRIANGLES, attributes, new Material("wallMaterial")) : null;
        if (project.type == 1) {
            walls.setUVRange(0, 0, length, height);
            geometries.addOffsetBox(length + 2 * WALL, height, WALL, 0, 0, -WALL, walls);
        }
        if (project.leftNiche) {
            walls.setUVRange(0, 0, project.leftWall, height);
            geometries.addOffsetBox(WALL, height, project.leftWall, -(length + WALL) * 0.5f, 0, 0, walls);
        }
        if (project.rightNiche) {
            walls.setUVRange(0, 0, project.rightWall, height);
            geometries.addOffsetBox(WALL, height, project.rightWall, (length + WALL) * 0.5f, 0, 0, walls);
        }

        MeshPartBuilder floor = modelBuilder.part("floor", GL20.GL_TRIANGLES, attributes, new Material("floorMaterial"));
        floor.setUVRange(0, 0, length, floorDepth);
        geometries.addOffsetBox(length + 2 * WALL, WALL, floorDepth + WALL, 0, -WALL, -WALL, floor);

        modelInstance = new ModelInstance(modelBuilder.end());
        needsUpdate = false;
    }
}
