/*
 * Turns point and texture pairs into vertices and a matching index list, and can round the box's
 * edges. The constructor fixes an inner box from the scale and six inset flags. addFaceVertices
 * then either pushes each point onto a shell of radius RADIUS around that inner box, or keeps it
 * flat with the face normal. Both lists grow with every call.
 */
package com.brinerex.viewer.geometries

import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.math.Vector3
import kotlin.math.min

/**
 * Utility for generating index triangles.
 */
class Indexer(scaleVector: Vector3, flags: Array<Boolean>) {
  val indices = ArrayList<Short>()
  val vertices = ArrayList<Vertex>()

  private val minCorner: Vector3
  private val maxCorner: Vector3

  init {
    // Flags 0 to 2 inset the low x, y and z corner, and flags 3 to 5 inset the high one. A scale
    // of 100 on each axis with all flags set gives -43 and 43.
    minCorner = Vector3().set(scaleVector).scl(-0.5f).add(flags[0].toValue(), flags[1].toValue(), flags[2].toValue())
    maxCorner = Vector3().set(scaleVector).scl(0.5f).sub(flags[3].toValue(), flags[4].toValue(), flags[5].toValue())
  }

  // a set flag insets the corner by the rounding radius
  private fun Boolean.toValue(): Float = if (this) RADIUS else 0f

  fun addFaceVertices(list: ArrayList<Pair<Vector3, Vector2>>, isRoundCorner: Boolean, face: Face) {
    list.forEach { pair ->
      val point = pair.first
      val uv = pair.second
      var vertex: Vertex
      if (isRoundCorner) {
        val clampedVertex = Vector3()
          .set(min(maxCorner.x, maxVector(minCorner, point).x),
            min(maxCorner.y, maxVector(minCorner, point).y),
            min(maxCorner.z, maxVector(minCorner, point).z))

        val clampedVertexNormal = Vector3().set(point).sub(clampedVertex).nor()
        // For example, (50,50,50) clamps to (43,43,43) and then moves 7 along (1,1,1)/√3, to about
        // 47.04 on each axis.
        val withRadiusVertex = Vector3().set(clampedVertex).mulAdd(clampedVertexNormal, RADIUS)

        vertex = Vertex(
          withRadiusVertex.x,
          withRadiusVertex.y,
          withRadiusVertex.z,
          clampedVertexNormal.x,
          clampedVertexNormal.y,
          clampedVertexNormal.z,
          uv.x,
          uv.y
        )
      } else {
        // This equals right × up. For the first face, (0,0,-1) × (0,1,0) gives (1,0,0).
        val normal = Vector3()
          .set(face.up)
          .crs(face.right)
          .scl(-1f)
        vertex = Vertex(
          point.x,
          point.y,
          point.z,
          normal.x,
          normal.y,
          normal.z,
          uv.x,
          uv.y
        )
      }
      vertices.add(vertex)
      // Each vertex gets its own index, so no two triangles share a vertex.
      indices.add((vertices.size - 1).toShort())
    }
  }

  companion object {
    private const val RADIUS = 7f
  }
}
