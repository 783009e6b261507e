/*
 * Subclass of MapObject that adds no fields or methods.
 */
package com.badlogic.gdx.maps.objects;

import com.badlogic.gdx.maps.MapObject;

public class PointMapObject extends MapObject {
}
