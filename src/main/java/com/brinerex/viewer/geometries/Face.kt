/*
 * One box side: a start corner and the right and up directions that span it.
 */
package com.brinerex.viewer.geometries

import com.badlogic.gdx.math.Vector3

data class Face(val start: Vector3, val right: Vector3, val up: Vector3)
