package com.brinerex.viewer.renderables;

import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.utils.ModelBuilder;
import com.brinerex.viewer.geometries.KitchenGeometries;

/**
 * Holds room model state only; the class has no behaviour of its own.
 */
public class Room {

    public ModelBuilder modelBuilder;
    public ModelInstance modelInstance;
    public KitchenGeometries geometries;
    public long lastUpdate;
    public boolean dirty;

}
