package com.brinerex.viewer.geometries

/**
 * A vertex with position, normal and texture coordinates.
 */
data class Vertex(val x: Float,
                  val y: Float,
                  val z: Float,
                  val nx: Float,
                  val ny: Float,
                  val nz: Float,
                  val u: Float,
                  val v: Float)
