/*
 * Builds the flat triangle grids that make up a unit box's sides. faces lists the six sides by
 * start corner and edge directions. buildFaceGrid splits one side into cells and pairs each
 * triangle corner with a texture coordinate. maxVector gives the component-wise maximum used when
 * points are clamped.
 */
package com.brinerex.viewer.geometries

import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.math.Vector3
import kotlin.math.max

/**
 * In every entry, right × up points out of the cube. For example, (1,0,0) × (0,1,0) gives (0,0,1)
 * for the z = 0.5 side.
 */
val faces = listOf(
  Face(
    start = Vector3(0.5f, -0.5f, 0.5f),
    right = Vector3(0f, 0f, -1f),
    up = Vector3(0f, 1f, 0f)
  ),
  Face(
    start = Vector3(-0.5f, -0.5f, -0.5f),
    right = Vector3(0f, 0f, 1f),
    up = Vector3(0f, 1f, 0f)
  ),
  Face(
    start = Vector3(-0.5f, 0.5f, 0.5f),
    right = Vector3(1f, 0f, 0f),
    up = Vector3(0f, 0f, -1f)
  ),
  Face(
    start = Vector3(-0.5f, -0.5f, -0.5f),
    right = Vector3(1f, 0f, 0f),
    up = Vector3(0f, 0f, 1f)
  ),
  Face(
    start = Vector3(-0.5f, -0.5f, 0.5f),
    right = Vector3(1f, 0f, 0f),
    up = Vector3(0f, 1f, 0f)
  ),
  Face(
    start = Vector3(0.5f, -0.5f, -0.5f),
    right = Vector3(-1f, 0f, 0f),
    up = Vector3(0f, 1f, 0f)
  )
)

/**
 * Splits a width by height rectangle from start into countX by countY cells. Each cell adds two
 * triangles, so six entries. A zero count gives an empty list.
 */
fun buildFaceGrid(start: Vector3,
                  face: Face,
                  width: Float,
                  height: Float,
                  countX: Int,
                  countY: Int,
                  offsetX: Float,
                  offsetY: Float,
                  textureSize: Float): ArrayList<Pair<Vector3, Vector2>> {
  // The grid is anchored at the passed start, not at face.start, so a caller can place a scaled
  // side anywhere.
  val u = face.right
  val v = face.up
  return ArrayList<Pair<Vector3, Vector2>>().apply {
    (0 until countX).forEach { i ->
      (0 until countY).forEach { j ->
        val cornerMin = Vector3().set(start).mulAdd(u, width * i / countX).mulAdd(v, height * j / countY)
        val cornerU = Vector3().set(cornerMin).mulAdd(u, width / countX)
        val cornerMax = Vector3().set(cornerU).mulAdd(v, height / countY)
        val cornerV = Vector3().set(cornerMin).mulAdd(v, height / countY)

        // Seen from outside, these are two counter-clockwise triangles: min, u, max and min, max,
        // v.
        val squareInVertices = arrayOf(
          cornerMin,
          cornerU,
          cornerMax,
          cornerMin,
          cornerMax,
          cornerV
        )

        // The texture repeats every textureSize units. With width 200, textureSize 100 and countX
        // 2, u runs 0 to 1 and then 1 to 2, plus offsetX.
        val uMin = i.toFloat() / countX * (width / textureSize) + offsetX
        val uMax = (i.toFloat() + 1) / countX * (width / textureSize) + offsetX
        // v is flipped, so row j = 0 starts at height/textureSize + offsetY and the top row ends
        // at offsetY.
        val vMin = (1 - j.toFloat() / countY) * (height / textureSize) + offsetY
        val vMax = (1 - (j.toFloat() + 1) / countY) * (height / textureSize) + offsetY
        val uvVertices = arrayOf(
          Vector2(uMin, vMin),
          Vector2(uMax, vMin),
          Vector2(uMax, vMax),
          Vector2(uMin, vMin),
          Vector2(uMax, vMax),
          Vector2(uMin, vMax)
        )

        addAll(squareInVertices zip uvVertices)
      }
    }
  }
}

fun maxVector(first: Vector3, second: Vector3): Vector3 {
  return Vector3(max(first.x, second.x), max(first.y, second.y), max(first.z, second.z))
}
