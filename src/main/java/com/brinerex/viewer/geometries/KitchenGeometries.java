/*
 * Appends geometry to a caller's MeshPartBuilder through static methods: axis-aligned boxes with
 * per-face normals, a flat two-strip slab, a handle with one quarter-round corner, a shelf with
 * two rounded corners, and grids of wire lines. The class holds no state; its methods write only
 * to the builder they are given, and addArcHandle also leaves the builder's UV range at the last
 * value it set. addCenteredBox and addBoxFromZero place addBox along z, addArcHandle combines two
 * addOffsetBox calls with an arc wall and caps, and wireGrid draws the line sweeps of
 * addGradientTriangle and then outline over the same four corners.
 */
package com.brinerex.viewer.geometries;

import com.badlogic.gdx.graphics.g3d.utils.MeshPartBuilder;
import com.badlogic.gdx.graphics.g3d.utils.shapebuilders.EllipseShapeBuilder;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;

public class KitchenGeometries {
    /**
     * Emits six rect faces; with positive sizes and endZ above startZ, each face's corner order
     * makes the cross product of its first two edges point along that face's normal.
     */
    public static void addBox(float width, float height, float startZ, float endZ, MeshPartBuilder builder) {
        MeshPartBuilder.VertexInfo v1 = new MeshPartBuilder.VertexInfo();
        MeshPartBuilder.VertexInfo v2 = new MeshPartBuilder.VertexInfo();
        MeshPartBuilder.VertexInfo v3 = new MeshPartBuilder.VertexInfo();
        MeshPartBuilder.VertexInfo v4 = new MeshPartBuilder.VertexInfo();

        {
            // height is the y extent and startZ to endZ the length; width is split evenly around 0.
            float length = endZ - startZ;

            float hw = 0.5f * width;
            // u and v are 1 for any nonzero width and height; a zero size gives NaN.
            float u = width / width;
            float v = height / height;

            v1.setPos(-hw, height, startZ);
            v1.setNor(0, 0, -1);
            v1.setUV(0, 0);

            v2.setPos(hw, height, startZ);
            v2.setNor(0, 0, -1);
            v2.setUV(u, 0);

            v3.setPos(hw, 0, startZ);
            v3.setNor(0, 0, -1);
            v3.setUV(u, v);

            v4.setPos(-hw, 0, startZ);
            v4.setNor(0, 0, -1);
            v4.setUV(0, v);

            // The front face at startZ faces -z; the back face below passes its corners in reverse
            // order because its normal points the other way.
            builder.rect(v1, v2, v3, v4);

            v1.setPos(-hw, height, endZ);
            v1.setNor(0, 0, 1);
            v1.setUV(0, 0);

            v2.setPos(hw, height, endZ);
            v2.setNor(0, 0, 1);
            v2.setUV(u, 0);

            v3.setPos(hw, 0, endZ);
            v3.setNor(0, 0, 1);
            v3.setUV(u, v);

            v4.setPos(-hw, 0, endZ);
            v4.setNor(0, 0, 1);
            v4.setUV(0, v);

            builder.rect(v4, v3, v2, v1);

            v1.setPos(-hw, height, startZ);
            v1.setNor(-1, 0, 0);
            v1.setUV(0, 0);

            v2.setPos(-hw, height, endZ);
            v2.setNor(-1, 0, 0);
            // Side faces stretch u along z by length / width: width 2 and length 6 give u from 0
            // to 3, while v stays 0 to 1 over the height.
            v2.setUV(length / width, 0);

            v3.setPos(-hw, 0, endZ);
            v3.setNor(-1, 0, 0);
            v3.setUV(length / width, v);

            v4.setPos(-hw, 0, startZ);
            v4.setNor(-1, 0, 0);
            v4.setUV(0, v);

            builder.rect(v4, v3, v2, v1);

            v1.setPos(-hw, height, startZ);
            v1.setNor(0, 1, 0);
            v1.setUV(0, 0);

            v2.setPos(hw, height, startZ);
            v2.setNor(0, 1, 0);
            v2.setUV(u, 0);

            v3.setPos(hw, height, endZ);
            v3.setNor(0, 1, 0);
            // Top and bottom faces use the same length / width ratio, but on v.
            v3.setUV(u, length / width);

            v4.setPos(-hw, height, endZ);
            v4.setNor(0, 1, 0);
            v4.setUV(0, length / width);

            builder.rect(v4, v3, v2, v1);

            v1.setPos(-hw, 0, startZ);
            v1.setNor(0, -1, 0);
            v1.setUV(0, 0);

            v2.setPos(hw, 0, startZ);
            v2.setNor(0, -1, 0);
            v2.setUV(u, 0);

            v3.setPos(hw, 0, endZ);
            v3.setNor(0, -1, 0);
            v3.setUV(u, length / width);

            v4.setPos(-hw, 0, endZ);
            v4.setNor(0, -1, 0);
            v4.setUV(0, length / width);

            builder.rect(v1, v2, v3, v4);

            // Right
            v1.setPos(hw, height, startZ);
            v1.setNor(1, 0, 0);
            v1.setUV(0, 0);

            v2.setPos(hw, height, endZ);
            v2.setNor(1, 0, 0);
            v2.setUV(length / width, 0);

            v3.setPos(hw, 0, endZ);
            v3.setNor(1, 0, 0);
            v3.setUV(length / width, v);

            v4.setPos(hw, 0, startZ);
            v4.setNor(1, 0, 0);
            v4.setUV(0, v);

            builder.rect(v1, v2, v3, v4);
        }
    }

    public static void addCenteredBox(float width, float height, float length, MeshPartBuilder builder) {
        // Centres the box on z = 0: length 4 spans -2 to 2.
        addBox(width, height, -length * 0.5f, length * 0.5f, builder);
    }

    public static void addBoxFromZero(float width, float height, float length, MeshPartBuilder builder) {
        // Starts the box at z = 0: length 4 spans 0 to 4.
        addBox(width, height, 0, length, builder);
    }

    /**
     * Unlike addBox, depth runs along y and height along z, and every face maps UV 0 to 1, so a
     * setUVRange set on the builder beforehand picks the texture region, as addArcHandle does.
     */
    public static void addOffsetBox(float width, float depth, float height, float offsetX, float offsetY, float offsetZ,
                                    MeshPartBuilder builder) {
        MeshPartBuilder.VertexInfo v1 = new MeshPartBuilder.VertexInfo();
        MeshPartBuilder.VertexInfo v2 = new MeshPartBuilder.VertexInfo();
        MeshPartBuilder.VertexInfo v3 = new MeshPartBuilder.VertexInfo();
        MeshPartBuilder.VertexInfo v4 = new MeshPartBuilder.VertexInfo();
        {
            float hw = 0.5f * width;
            // Example: width 4 and offsetX 1 give x from -1 to 3.
            float minX = -hw + offsetX;
            float maxX = hw + offsetX;
            float minY = offsetY;
            float maxY = depth + offsetY;
            float minZ = offsetZ;
            float maxZ = height + offsetZ;

            v1.setPos(minX, maxY, minZ);
            v1.setNor(0, 0, -1);
            v1.setUV(0, 0);

            v2.setPos(maxX, maxY, minZ);
            v2.setNor(0, 0, -1);
            v2.setUV(1, 0);

            v3.setPos(maxX, minY, minZ);
            v3.setNor(0, 0, -1);
            v3.setUV(1, 1);

            v4.setPos(minX, minY, minZ);
            v4.setNor(0, 0, -1);
            v4.setUV(0, 1);

            builder.rect(v1, v2, v3, v4);

            v1.setPos(minX, maxY, maxZ);
            v1.setNor(0, 0, 1);
            v1.setUV(0, 0);

            v2.setPos(maxX, maxY, maxZ);
            v2.setNor(0, 0, 1);
            v2.setUV(1, 0);

            v3.setPos(maxX, minY, maxZ);
            v3.setNor(0, 0, 1);
            v3.setUV(1, 1);

            v4.setPos(minX, minY, maxZ);
            v4.setNor(0, 0, 1);
            v4.setUV(0, 1);

            builder.rect(v4, v3, v2, v1);

            // Left
            v1.setPos(minX, maxY, minZ);
            v1.setNor(-1, 0, 0);
            v1.setUV(0, 0);

            v2.setPos(minX, maxY, maxZ);
            v2.setNor(-1, 0, 0);
            v2.setUV(1, 0);

            v3.setPos(minX, minY, maxZ);
            v3.setNor(-1, 0, 0);
            v3.setUV(1, 1);

            v4.setPos(minX, minY, minZ);
            v4.setNor(-1, 0, 0);
            v4.setUV(0, 1);

            builder.rect(v4, v3, v2, v1);

            v1.setPos(maxX, maxY, minZ);
            v1.setNor(1, 0, 0);
            v1.setUV(0, 0);

            v2.setPos(maxX, maxY, maxZ);
            v2.setNor(1, 0, 0);
            v2.setUV(1, 0);

            v3.setPos(maxX, minY, maxZ);
            v3.setNor(1, 0, 0);
            v3.setUV(1, 1);

            v4.setPos(maxX, minY, minZ);
            v4.setNor(1, 0, 0);
            v4.setUV(0, 1);

            builder.rect(v1, v2, v3, v4);

            v1.setPos(minX, maxY, minZ);
            v1.setNor(0, 1, 0);
            v1.setUV(0, 0);

            v2.setPos(maxX, maxY, minZ);
            v2.setNor(0, 1, 0);
            v2.setUV(1, 0);

            v3.setPos(maxX, maxY, maxZ);
            v3.setNor(0, 1, 0);
            v3.setUV(1, 1);

            v4.setPos(minX, maxY, maxZ);
            v4.setNor(0, 1, 0);
            v4.setUV(0, 1);

            builder.rect(v4, v3, v2, v1);

            v1.setPos(minX, minY, minZ);
            v1.setNor(0, -1, 0);
            v1.setUV(0, 0);

            v2.setPos(maxX, minY, minZ);
            v2.setNor(0, -1, 0);
            v2.setUV(1, 0);

            v3.setPos(maxX, minY, maxZ);
            v3.setNor(0, -1, 0);
            v3.setUV(1, 1);

            v4.setPos(minX, minY, maxZ);
            v4.setNor(0, -1, 0);
            v4.setUV(0, 1);

            builder.rect(v1, v2, v3, v4);
        }
    }

    /**
     * Lays two +y faces at y = 0: a full strip from farZ to nearZ, and a strip from z = 0 to farZ
     * that is inset by length3 on the min-x side when length1 is nonzero and by length4 on the
     * max-x side when length2 is nonzero. The corner orders match the +y normal only when 0 < farZ
     * < nearZ.
     */
    public static void addTaperedSlab(
        float fullDepth,
        float nearZ,
        float farZ,
        float length1,
        float length2,
        float length3,
        float length4,
        MeshPartBuilder builder
    ) {
        MeshPartBuilder.VertexInfo v1 = new MeshPartBuilder.VertexInfo();
        MeshPartBuilder.VertexInfo v2 = new MeshPartBuilder.VertexInfo();
        MeshPartBuilder.VertexInfo v3 = new MeshPartBuilder.VertexInfo();
        MeshPartBuilder.VertexInfo v4 = new MeshPartBuilder.VertexInfo();

        {
            // x spans fullDepth in all: fullDepth 60, length3 10 and length4 5 give width 45, minX
            // -32.5 and maxX 27.5.
            float width = fullDepth - length3 - length4;

            float halfWidth = width * 0.5f;
            float minX = -halfWidth - length3;
            float maxX = halfWidth + length4;

            v1.setPos(minX, 0, farZ);
            v1.setNor(0, 1, 0);
            // Both faces follow u = (x - minX) / fullDepth and v = z / nearZ, so the strips share
            // one texture mapping; a nearZ of 0 divides by zero.
            v1.setUV(0, farZ / nearZ);

            v2.setPos(minX, 0, nearZ);
            v2.setNor(0, 1, 0);
            v2.setUV(0, 1);

            v3.setPos(maxX, 0, nearZ);
            v3.setNor(0, 1, 0);
            v3.setUV(1, 1);

            v4.setPos(maxX, 0, farZ);
            v4.setNor(0, 1, 0);
            v4.setUV(1, farZ / nearZ);

            builder.rect(v1, v2, v3, v4);

            // length1 and length2 only switch the insets on or off; their sizes are not used.
            float r1 = length1 == 0 ? 0 : length3;
            float r2 = length2 == 0 ? 0 : length4;

            v1.setPos(minX + r1, 0, 0);
            v1.setNor(0, 1, 0);
            v1.setUV(r1 / fullDepth, 0);

            v2.setPos(minX + r1, 0, farZ);
            v2.setNor(0, 1, 0);
            v2.setUV(r1 / fullDepth, farZ / nearZ);

            v3.setPos(maxX - r2, 0, farZ);
            v3.setNor(0, 1, 0);
            v3.setUV((fullDepth - r2) / fullDepth, farZ / nearZ);

            v4.setPos(maxX - r2, 0, 0);
            v4.setNor(0, 1, 0);
            v4.setUV((fullDepth - r2) / fullDepth, 0);

            builder.rect(v1, v2, v3, v4);
        }
    }

    /**
     * Largest absolute component: (-3, 2, 1) gives 3.
     */
    public static float maxAbs(float x, float y, float z) {
        float absX = Math.abs(x);
        float absY = Math.abs(y);
        float absZ = Math.abs(z);
        float max = absX > absY ? absX : absY;
        return max > absZ ? max : absZ;
    }

    /**
     * Draws two sweeps of lines, each line joining points at the same fraction i / delta along two
     * paths: p1 to p2 against p3 to pc, then p1 to p3 against p2 to pc.
     */
    public static void addGradientTriangle(Vector3 p1, Vector3 p2, Vector3 p3, Vector3 pc, MeshPartBuilder builder) {
        float width = p2.x - p1.x;
        float height = p2.y - p1.y;
        float length = p2.z - p1.z;
        // One line per 50 units of the largest axis difference, capped at 500: an edge of 200
        // gives delta 4 and lines at fractions 0, 0.25, 0.5 and 0.75. A fractional delta such as
        // 2.6 still draws i = 0, 1 and 2, and coincident p1 and p2 draw nothing.
        float delta = Math.min(maxAbs(width, height, length) / 50, 500);

        for (int i = 0; i < delta; i += 1) {
            builder.line(
                width * i / delta + p1.x,
                height * i / delta + p1.y,
                length * i / delta + p1.z,
                p3.x + (pc.x - p3.x) * i / delta,
                p3.y + (pc.y - p3.y) * i / delta,
                p3.z + (pc.z - p3.z) * i / delta
            );
        }

        width = p3.x - p1.x;
        height = p3.y - p1.y;
        length = p3.z - p1.z;
        // Same stepping for the p1 to p3 path, without the 500 cap.
        delta = maxAbs(width, height, length) / 50;

        for (int i = 0; i < delta; i += 1) {
            builder.line(
                width * i / delta + p1.x,
                height * i / delta + p1.y,
                length * i / delta + p1.z,
                p2.x + (pc.x - p2.x) * i / delta,
                p2.y + (pc.y - p2.y) * i / delta,
                p2.z + (pc.z - p2.z) * i / delta
            );
        }
    }

    /**
     * Same stepping as addGradientTriangle, pairing the p1 to p2 path with the pc1 to pc2 path,
     * then passing both endpoint pairs to builder.line.
     */
    public static void addGradientLine(Vector3 p1, Vector3 p2, Vector3 pc1, Vector3 pc2, MeshPartBuilder builder) {
        float width = p2.x - p1.x;
        float height = p2.y - p1.y;
        float length = p2.z - p1.z;
        // delta has no cap here, and the rung at fraction 1, p2 to pc2, is not drawn; only the two
        // rails below close the shape.
        float delta = maxAbs(width, height, length) / 50;
        for (int i = 0; i < delta; i += 1) {
            builder.line(
                p1.x + width * i / delta,
                p1.y + height * i / delta,
                p1.z + length * i / delta,
                pc1.x + (pc2.x - pc1.x) * i / delta,
                pc1.y + (pc2.y - pc1.y) * i / delta,
                pc1.z + (pc2.z - pc1.z) * i / delta
            );
        }
        builder.line(p1, p2);
        builder.line(pc1, pc2);
    }

    /**
     * Builds a handle whose +x, +z corner is rounded: a lower box of full width up to z = height /
     * 2 - radius, an upper box of width - radius reaching z = height / 2, and a quarter-round wall
     * centred at (width / 2 - radius, height / 2 - radius) filling the gap, all spanning y from 0
     * to depth.
     */
    public static void addArcHandle(float width, float depth, float height, float radius, MeshPartBuilder builder) {
        float horisontal = width - radius;
        float vertical = height - radius;

        builder.setUVRange(0, 0, width, vertical);
        addOffsetBox(width, depth, vertical, 0, 0, -height / 2, builder);
        builder.setUVRange(0, 0, horisontal, height - vertical);
        // Centre x at -radius / 2 with width - radius gives x from -width / 2 to width / 2 -
        // radius; for example, width 10 and radius 2 give -5 to 3.
        addOffsetBox(horisontal, depth, height - vertical, -radius / 2, 0, height / 2 - radius, builder);

        // The arc's UV range starts at (radius, height - radius) and spans 2 * radius each way.
        builder.setUVRange(
            height - vertical,
            vertical,
            height - vertical + radius * 2,
            vertical + radius * 2
        );

        float horisontalOffset = width / 2 - radius;
        float verticalOffset = height / 2 - radius;
        // r equals radius.
        float r = radius * 0.5f * 2;

        int samples = 10;
        int samplesOffset = 0;
        int vertexCount = samples - samplesOffset;

        MeshPartBuilder.VertexInfo vTmp0 = new MeshPartBuilder.VertexInfo();
        vTmp0.set(null);
        vTmp0.hasNormal = true;
        vTmp0.hasPosition = true;
        vTmp0.hasUV = true;
        MeshPartBuilder.VertexInfo vTmp1 = new MeshPartBuilder.VertexInfo();
        vTmp1.set(null);
        vTmp1.hasNormal = true;
        vTmp1.hasPosition = true;
        vTmp1.hasUV = true;

        // quarter circle side wall, each step adds a quad between the previous and current vertex pair
        short lastI1 = 0, lastI2 = 0;
        for (int i = 0; i <= vertexCount; i++) {
            // Eleven samples, i = 0 to 10, in steps of 0.15707964 radians reach 1.5707964, a
            // quarter turn; u runs from 1 down to 0.
            float angle = 0.15707964f * (i + samplesOffset);
            float u = 1f - (1f / 10) * (i + samplesOffset);
            // Points lie on the circle of radius r around the corner centre; vTmp0 is the y = 0
            // edge with v = 1, and vTmp1 is the y = depth edge with v = 0.
            vTmp0.position.set(MathUtils.cos(angle) * r + horisontalOffset, 0, MathUtils.sin(angle) * r + verticalOffset);
            vTmp0.normal.set(vTmp0.position).nor();
            vTmp0.position.y = 0;
            vTmp0.uv.x = u;
            vTmp0.uv.y = 1f;
            vTmp1.position.set(vTmp0.position);
            vTmp1.normal.set(vTmp0.normal);
            vTmp1.position.y = depth;
            vTmp1.uv.x = u;
            vTmp1.uv.y = 0;
            short i1 = builder.vertex(vTmp0);
            short i2 = builder.vertex(vTmp1);
            // The first pair has no predecessor; after that, rect joins the previous top, current
            // top, current bottom and previous bottom, and lastI1 and lastI2 carry the top and
            // bottom indices forward.
            if (i != 0) {
                builder.rect(lastI1, i2, i1, lastI2);
            }
            lastI1 = i2;
            lastI2 = i1;
        }
        // Quarter discs of radius r cap the wall at y = depth facing +y and at y = 0 facing -y,
        // with 10 divisions each, like the wall's 10 segments.
        EllipseShapeBuilder.build(builder, r * 2, r * 2, 10, horisontalOffset, depth, verticalOffset, 0f, 1f, 0f, 0f, 90f);
        EllipseShapeBuilder.build(builder, r * 2, r * 2, 10, horisontalOffset, 0f, verticalOffset, 0f, -1f, 0f, 90f, 180f);
    }

    /**
     * Rectangle edges through corners given as top-left, top-right, bottom-left and bottom-right.
     */
    public static void outline(Vector3 p1, Vector3 p2, Vector3 p3, Vector3 p4, MeshPartBuilder builder) {
        builder.line(p1, p2);
        builder.line(p3, p4);
        builder.line(p1, p3);
        builder.line(p2, p4);
    }

    /**
     * A wire grid across the quad, one wire per 50 units, closed by its outline.
     */
    public static void wireGrid(Vector3 p1, Vector3 p2, Vector3 p3, Vector3 p4, MeshPartBuilder builder) {
        // Passing p4 as pc makes the first sweep join the top edge to the bottom edge and the
        // second join the left edge to the right edge; outline then adds the rails and the last
        // rung of each sweep.
        addGradientTriangle(p1, p2, p3, p4, builder);
        outline(p1, p2, p3, p4, builder);
    }

    /**
     * A side-section shelf: x from -width / 2 to width / 2, y 0 to thickness, z from -depth / 2 to
     * depth / 2, with both +x corners rounded by radius (at most the width and half the depth).
     * Callers mirror it for the left side. UVs run 0 to 1 across the width and the depth.
     */
    public static void roundedShelf(float width, float thickness, float depth, float radius, MeshPartBuilder builder) {
        // Example: radius 5, width 3 and depth 8 clamp to min(5, 3, 4) = 3; a negative radius
        // becomes 0.
        float r = Math.max(0, Math.min(radius, Math.min(width, depth * 0.5f)));
        float hw = width * 0.5f, hd = depth * 0.5f;
        // With r = 0, each arc still adds two points, both at its corner; those zero-length edges
        // are skipped below and give zero-area fan triangles.
        int steps = r > 0 ? 8 : 1;

        // outline in x and z, counterclockwise seen from above
        ArrayList<float[]> points = new ArrayList<>();
        points.add(new float[]{-hw, hd});
        // The first arc sweeps from HALF_PI down to 0, from (hw - r, hd) to (hw, hd - r); the
        // second sweeps from 0 to -HALF_PI, from (hw, -hd + r) to (hw - r, -hd).
        for (int i = 0; i <= steps; i++) {
            float angle = MathUtils.HALF_PI * (1 - (float) i / steps);
            points.add(new float[]{hw - r + r * MathUtils.cos(angle), hd - r + r * MathUtils.sin(angle)});
        }
        for (int i = 0; i <= steps; i++) {
            float angle = -MathUtils.HALF_PI * i / steps;
            points.add(new float[]{hw - r + r * MathUtils.cos(angle), -hd + r + r * MathUtils.sin(angle)});
        }
        points.add(new float[]{-hw, -hd});

        MeshPartBuilder.VertexInfo v = new MeshPartBuilder.VertexInfo();
        // n is 2 * steps + 4: 20 points with a radius, 6 without.
        int n = points.size();
        // top and bottom faces as fans around the centre, which lies inside the convex outline
        short topCenter = builder.vertex(v.setPos(0, thickness, 0).setNor(0, 1, 0).setUV(0.5f, 0.5f));
        short bottomCenter = builder.vertex(v.setPos(0, 0, 0).setNor(0, -1, 0).setUV(0.5f, 0.5f));
        short[] top = new short[n];
        short[] bottom = new short[n];
        for (int i = 0; i < n; i++) {
            float[] p = points.get(i);
            // UV is the point's position scaled to 0 to 1: x = -hw gives u 0 and x = hw gives u 1.
            float u = (p[0] + hw) / width, uvV = (p[1] + hd) / depth;
            top[i] = builder.vertex(v.setPos(p[0], thickness, p[1]).setNor(0, 1, 0).setUV(u, uvV));
            bottom[i] = builder.vertex(v.setPos(p[0], 0, p[1]).setNor(0, -1, 0).setUV(u, uvV));
        }
        for (int i = 0; i < n; i++) {
            // j wraps to 0 so the last fan triangle closes back to the first point; the bottom fan
            // swaps i and j so its winding faces -y.
            int j = (i + 1) % n;
            builder.triangle(topCenter, top[i], top[j]);
            builder.triangle(bottomCenter, bottom[j], bottom[i]);
        }

        // side walls, each with its outward normal
        MeshPartBuilder.VertexInfo v00 = new MeshPartBuilder.VertexInfo(), v10 = new MeshPartBuilder.VertexInfo();
        MeshPartBuilder.VertexInfo v11 = new MeshPartBuilder.VertexInfo(), v01 = new MeshPartBuilder.VertexInfo();
        for (int i = 0; i < n; i++) {
            float[] a = points.get(i), b = points.get((i + 1) % n);
            float ex = b[0] - a[0], ez = b[1] - a[1];
            float len = (float) Math.sqrt(ex * ex + ez * ez);
            // Skips duplicate points, which come from r = 0 or from r = depth / 2, where the two
            // arcs meet at (hw, 0).
            if (len == 0) continue;
            // Edge (ex, ez) turns to (-ez, ex): the first edge runs toward +x along z = hd and
            // gives (0, 1), out of the +z side. The rect's corner order makes its first two edges
            // cross along this normal.
            float nx = -ez / len, nz = ex / len;
            v00.setPos(a[0], 0, a[1]).setNor(nx, 0, nz).setUV(0, 1);
            v10.setPos(b[0], 0, b[1]).setNor(nx, 0, nz).setUV(1, 1);
            v11.setPos(b[0], thickness, b[1]).setNor(nx, 0, nz).setUV(1, 0);
            v01.setPos(a[0], thickness, a[1]).setNor(nx, 0, nz).setUV(0, 0);
            builder.rect(v00, v10, v11, v01);
        }
    }
}
