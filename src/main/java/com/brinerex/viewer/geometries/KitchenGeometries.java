package com.brinerex.viewer.geometries;

import com.badlogic.gdx.graphics.g3d.utils.MeshBuilder;
import com.badlogic.gdx.graphics.g3d.utils.MeshPartBuilder;
import com.badlogic.gdx.graphics.g3d.utils.shapebuilders.EllipseShapeBuilder;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;

/**
 * Static helpers that feed vertex data into libGDX mesh builders and keep no state.
 */
public class KitchenGeometries {
    public static void addBox(float width, float depth, float z, float z2, MeshPartBuilder builder) {
        MeshPartBuilder.VertexInfo v1 = new MeshPartBuilder.VertexInfo();
        MeshPartBuilder.VertexInfo v2 = new MeshPartBuilder.VertexInfo();
        MeshPartBuilder.VertexInfo v3 = new MeshPartBuilder.VertexInfo();
        MeshPartBuilder.VertexInfo v4 = new MeshPartBuilder.VertexInfo();

        {
            // depth becomes the y extent and z to z2 the length; width is split evenly around 0.
            float height = depth;
            float length = z2 - z;

            float hw = 0.5f * width;
            // u and v are 1 for any nonzero width and depth; a zero size gives NaN.
            float u = width / width;
            float v = height / height;

            v1.c(-hw, height, z);
            v1.b(0, 0, -1);
            v1.setUV(0, 0);

            v2.c(hw, height, z);
            v2.b(0, 0, -1);
            v2.setUV(u, 0);

            v3.c(hw, 0, z);
            v3.b(0, 0, -1);
            v3.setUV(u, v);

            v4.c(-hw, 0, z);
            v4.b(0, 0, -1);
            v4.setUV(0, v);

            builder.a(v1, v2, v3, v4);

            v1.c(-hw, height, z2);
            v1.b(0, 0, 1);
            v1.setUV(0, 0);

            v2.c(hw, height, z2);
            v2.b(0, 0, 1);
            v2.setUV(u, 0);

            v3.c(hw, 0, z2);
            v3.b(0, 0, 1);
            v3.setUV(u, v);

            v4.c(-hw, 0, z2);
            v4.b(0, 0, 1);
            v4.setUV(0, v);

            builder.a(v4, v3, v2, v1);

            v1.c(-hw, height, z);
            v1.b(-1, 0, 0);
            v1.setUV(0, 0);

            v2.c(-hw, height, z2);
            v2.b(-1, 0, 0);
            // Faces along the length scale u by length / width: width 50 and length 200 give u
            // from 0 to 4.
            v2.setUV(length / width, 0);

            v3.c(-hw, 0, z2);
            v3.b(-1, 0, 0);
            v3.setUV(length / width, v);

            v4.c(-hw, 0, z);
            v4.b(-1, 0, 0);
            v4.setUV(0, v);

            builder.a(v4, v3, v2, v1);

            v1.c(-hw, height, z);
            v1.b(0, 1, 0);
            v1.setUV(0, 0);

            v2.c(hw, height, z);
            v2.b(0, 1, 0);
            v2.setUV(u, 0);

            v3.c(hw, height, z2);
            v3.b(0, 1, 0);
            v3.setUV(u, length / width);

            v4.c(-hw, height, z2);
            v4.b(0, 1, 0);
            v4.setUV(0, length / width);

            builder.a(v4, v3, v2, v1);

            v1.c(-hw, 0, z);
            v1.b(0, -1, 0);
            v1.setUV(0, 0);

            v2.c(hw, 0, z);
            v2.b(0, -1, 0);
            v2.setUV(u, 0);

            v3.c(hw, 0, z2);
            v3.b(0, -1, 0);
            v3.setUV(u, length / width);

            v4.c(-hw, 0, z2);
            v4.b(0, -1, 0);
            v4.setUV(0, length / width);

            builder.a(v1, v2, v3, v4);

            // Right
            v1.c(hw, height, z);
            v1.b(1, 0, 0);
            v1.setUV(0, 0);

            v2.c(hw, height, z2);
            v2.b(1, 0, 0);
            v2.setUV(length / width, 0);

            v3.c(hw, 0, z2);
            v3.b(1, 0, 0);
            v3.setUV(length / width, v);

            v4.c(hw, 0, z);
            v4.b(1, 0, 0);
            v4.setUV(0, v);

            builder.a(v1, v2, v3, v4);
        }
    }

    /**
     * z spans -length / 2 to length / 2: length 60 gives -30 to 30.
     */
    public static void addCenteredBox(float width, float height, float length, MeshBuilder builder) {
        addBox(width, height, -length * 0.5f, length * 0.5f, builder);
    }

    /**
     * z spans 0 to length.
     */
    public static void addBoxFromZero(float width, float height, float length, MeshPartBuilder builder) {
        addBox(width, height, 0, length, builder);
    }

    /**
     * x is centred on offsetX, y runs offsetY to offsetY + depth, z offsetZ to offsetZ + height;
     * width 4 with offsetX 10 gives x 8 to 12. Every face gets UVs 0 to 1 whatever its size.
     */
    public static void addOffsetBox(float width, float depth, float height, float offsetX, float offsetY, float offsetZ,
                                    MeshBuilder builder) {
        MeshPartBuilder.VertexInfo v1 = new MeshPartBuilder.VertexInfo();
        MeshPartBuilder.VertexInfo v2 = new MeshPartBuilder.VertexInfo();
        MeshPartBuilder.VertexInfo v3 = new MeshPartBuilder.VertexInfo();
        MeshPartBuilder.VertexInfo v4 = new MeshPartBuilder.VertexInfo();
        {
            float hw = 0.5f * width;
            float minX = -hw + offsetX;
            float maxX = hw + offsetX;
            float minY = offsetY;
            float maxY = depth + offsetY;
            float minZ = offsetZ;
            float maxZ = height + offsetZ;

            v1.c(minX, maxY, minZ);
            v1.b(0, 0, -1);
            v1.setUV(0, 0);

            v2.c(maxX, maxY, minZ);
            v2.b(0, 0, -1);
            v2.setUV(1, 0);

            v3.c(maxX, minY, minZ);
            v3.b(0, 0, -1);
            v3.setUV(1, 1);

            v4.c(minX, minY, minZ);
            v4.b(0, 0, -1);
            v4.setUV(0, 1);

            builder.a(v1, v2, v3, v4);

            v1.c(minX, maxY, maxZ);
            v1.b(0, 0, 1);
            v1.setUV(0, 0);

            v2.c(maxX, maxY, maxZ);
            v2.b(0, 0, 1);
            v2.setUV(1, 0);

            v3.c(maxX, minY, maxZ);
            v3.b(0, 0, 1);
            v3.setUV(1, 1);

            v4.c(minX, minY, maxZ);
            v4.b(0, 0, 1);
            v4.setUV(0, 1);

            builder.a(v4, v3, v2, v1);

            // Left
            v1.c(minX, maxY, minZ);
            v1.b(-1, 0, 0);
            v1.setUV(0, 0);

            v2.c(minX, maxY, maxZ);
            v2.b(-1, 0, 0);
            v2.setUV(1, 0);

            v3.c(minX, minY, maxZ);
            v3.b(-1, 0, 0);
            v3.setUV(1, 1);

            v4.c(minX, minY, minZ);
            v4.b(-1, 0, 0);
            v4.setUV(0, 1);

            builder.a(v4, v3, v2, v1);

            v1.c(maxX, maxY, minZ);
            v1.b(1, 0, 0);
            v1.setUV(0, 0);

            v2.c(maxX, maxY, maxZ);
            v2.b(1, 0, 0);
            v2.setUV(1, 0);

            v3.c(maxX, minY, maxZ);
            v3.b(1, 0, 0);
            v3.setUV(1, 1);

            v4.c(maxX, minY, minZ);
            v4.b(1, 0, 0);
            v4.setUV(0, 1);

            builder.a(v1, v2, v3, v4);

            v1.c(minX, maxY, minZ);
            v1.b(0, 1, 0);
            v1.setUV(0, 0);

            v2.c(maxX, maxY, minZ);
            v2.b(0, 1, 0);
            v2.setUV(1, 0);

            v3.c(maxX, maxY, maxZ);
            v3.b(0, 1, 0);
            v3.setUV(1, 1);

            v4.c(minX, maxY, maxZ);
            v4.b(0, 1, 0);
            v4.setUV(0, 1);

            builder.a(v4, v3, v2, v1);

            v1.c(minX, minY, minZ);
            v1.b(0, -1, 0);
            v1.setUV(0, 0);

            v2.c(maxX, minY, minZ);
            v2.b(0, -1, 0);
            v2.setUV(1, 0);

            v3.c(maxX, minY, maxZ);
            v3.b(0, -1, 0);
            v3.setUV(1, 1);

            v4.c(minX, minY, maxZ);
            v4.b(0, -1, 0);
            v4.setUV(0, 1);

            builder.a(v1, v2, v3, v4);
        }
    }

    public static void addTaperedSlab(
        float fullDepth,
        float nearZ,
        float farZ,
        float length1,
        float length2,
        float length3,
        float length4,
        MeshBuilder builder
    ) {
        MeshPartBuilder.VertexInfo v1 = new MeshPartBuilder.VertexInfo();
        MeshPartBuilder.VertexInfo v2 = new MeshPartBuilder.VertexInfo();
        MeshPartBuilder.VertexInfo v3 = new MeshPartBuilder.VertexInfo();
        MeshPartBuilder.VertexInfo v4 = new MeshPartBuilder.VertexInfo();

        {
            // minX to maxX always spans fullDepth: fullDepth 100, length3 10, length4 20 give
            // width 70, minX -45, maxX 55.
            float width = fullDepth - length3 - length4;

            float w2 = width * 0.5f;
            float minX = -w2 - length3;
            float maxX = w2 + length4;

            v1.c(minX, 0, farZ);
            v1.b(0, 1, 0);
            // v is farZ / nearZ, 0.5 for farZ 30 and nearZ 60; nearZ 0 gives infinity or NaN.
            v1.setUV(0, farZ / nearZ);

            v2.c(minX, 0, nearZ);
            v2.b(0, 1, 0);
            v2.setUV(0, 1);

            v3.c(maxX, 0, nearZ);
            v3.b(0, 1, 0);
            v3.setUV(1, 1);

            v4.c(maxX, 0, farZ);
            v4.b(0, 1, 0);
            v4.setUV(1, farZ / nearZ);

            builder.a(v1, v2, v3, v4);

            // length1 and length2 are only tested for zero; the inset comes from length3 and
            // length4.
            float r1 = length1 == 0 ? 0 : length3;
            float r2 = length2 == 0 ? 0 : length4;

            v1.c(minX + r1, 0, 0);
            v1.b(0, 1, 0);
            // u is the inset as a fraction of fullDepth: r1 10 with fullDepth 100 gives 0.1.
            v1.setUV(r1 / fullDepth, 0);

            v2.c(minX + r1, 0, farZ);
            v2.b(0, 1, 0);
            v2.setUV(r1 / fullDepth, farZ / nearZ);

            v3.c(maxX - r2, 0, farZ);
            v3.b(0, 1, 0);
            v3.setUV((fullDepth - r2) / fullDepth, farZ / nearZ);

            v4.c(maxX - r2, 0, 0);
            v4.b(0, 1, 0);
            v4.setUV((fullDepth - r2) / fullDepth, 0);

            builder.a(v1, v2, v3, v4);
        }
    }

    /**
     * Largest magnitude of the three: (-7, 3, 5) gives 7.
     */
    public static float maxAbs(float x, float y, float z) {
        float x1 = Math.abs(x);
        float y1 = Math.abs(y);
        float z1 = Math.abs(z);
        float max = x1 > y1 ? x1 : y1;
        return max > z1 ? max : z1;
    }

    public static void addGradientTriangle(Vector3 p1, Vector3 p2, Vector3 p3, Vector3 pc, MeshBuilder builder) {
        float width = p2.j - p1.j;
        float height = p2.k - p1.k;
        float length = p2.l - p1.l;
        // One step per 50 units of the longest axis, capped at 500. Because i < delta, 2.4 runs 3
        // steps, 0 runs none, and i / delta never reaches 1.
        float delta = Math.min(maxAbs(width, height, length) / 50, 500);

        for (int i = 0; i < delta; i += 1) {
            // Pairs a point moving from p1 towards p2 with one moving from p3 towards pc.
            builder.i(
                width * i / delta + p1.j,
                height * i / delta + p1.k,
                length * i / delta + p1.l,
                p3.j + (pc.j - p3.j) * i / delta,
                p3.k + (pc.k - p3.k) * i / delta,
                p3.l + (pc.l - p3.l) * i / delta
            );
        }

        width = p3.j - p1.j;
        height = p3.k - p1.k;
        length = p3.l - p1.l;
        // This pass has no 500-step cap.
        delta = maxAbs(width, height, length) / 50;

        for (int i = 0; i < delta; i += 1) {
            builder.i(
                width * i / delta + p1.j,
                height * i / delta + p1.k,
                length * i / delta + p1.l,
                p2.j + (pc.j - p2.j) * i / delta,
                p2.k + (pc.k - p2.k) * i / delta,
                p2.l + (pc.l - p2.l) * i / delta
            );
        }
    }

    /**
     * Same stepping as addGradientTriangle, pairing the p1 to p2 path with the pc1 to pc2 path,
     * then passing both endpoint pairs to builder.j.
     */
    public static void addGradientLine(Vector3 p1, Vector3 p2, Vector3 pc1, Vector3 pc2, MeshBuilder builder) {
        float width = p2.j - p1.j;
        float height = p2.k - p1.k;
        float length = p2.l - p1.l;
        float delta = maxAbs(width, height, length) / 50;
        for (int i = 0; i < delta; i += 1) {
            builder.i(
                p1.j + width * i / delta,
                p1.k + height * i / delta,
                p1.l + length * i / delta,
                pc1.j + (pc2.j - pc1.j) * i / delta,
                pc1.k + (pc2.k - pc1.k) * i / delta,
                pc1.l + (pc2.l - pc1.l) * i / delta
            );
        }
        builder.j(p1, p2);
        builder.j(pc1, pc2);
    }

    public static void addArcHandle(float width, float depth, float height, float radius, MeshBuilder builder) {
        // width 40, height 30, radius 5 give horisontal 35 and vertical 25.
        float horisontal = width - radius;
        float vertical = height - radius;

        builder.b(0, 0, width, vertical);
        // With those numbers this box spans z from -15 to 10.
        addOffsetBox(width, depth, vertical, 0, 0, -height / 2, builder);
        builder.b(0, 0, horisontal, height - vertical);
        // Shifting by -radius / 2 aligns the left edges: x runs -20 to 15 against the first box's
        // -20 to 20, and z runs 10 to 15, so both boxes together cover the full height.
        addOffsetBox(horisontal, depth, height - vertical, -radius / 2, 0, height / 2 - radius, builder);

        builder.b(
            height - vertical,
            vertical,
            height - vertical + radius * 2,
            vertical + radius * 2
        );

        float horisontalOffset = width / 2 - radius;
        float verticalOffset = height / 2 - radius;
        // Equals radius.
        float r = radius * 0.5f * 2;

        int samples = 10;
        int samplesOffset = 0;
        int vertexCount = samples - samplesOffset;

        MeshPartBuilder.VertexInfo vTmp0 = new MeshPartBuilder.VertexInfo();
        vTmp0.a(null);
        vTmp0.d = true;
        vTmp0.b = true;
        vTmp0.h = true;
        MeshPartBuilder.VertexInfo vTmp1 = new MeshPartBuilder.VertexInfo();
        vTmp1.a(null);
        vTmp1.d = true;
        vTmp1.b = true;
        vTmp1.h = true;

        // quarter circle side wall, each step adds a quad between the previous and current vertex pair
        short lastI1 = 0, lastI2 = 0;
        for (int i = 0; i <= vertexCount; i++) {
            // 0.15707964 is a twentieth of pi, so 11 steps reach a quarter turn while u falls from
            // 1 to 0 in tenths.
            float angle = 0.15707964f * (i + samplesOffset) + 0;
            float u = 1f - (1f / 10) * (i + samplesOffset);
            vTmp0.a.m(MathUtils.a(angle) * r + horisontalOffset, 0, MathUtils.f(angle) * r + verticalOffset);
            vTmp0.c.n(vTmp0.a).j();
            vTmp0.a.k = 0 + 0;
            vTmp0.g.x = u;
            vTmp0.g.y = 1f;
            vTmp1.a.n(vTmp0.a);
            vTmp1.c.n(vTmp0.c);
            vTmp1.a.k = depth + 0;
            vTmp1.g.x = u;
            vTmp1.g.y = 0;
            short i1 = builder.q(vTmp0);
            short i2 = builder.q(vTmp1);
            // The first pass only records indices, so 11 vertex pairs give 10 quads.
            if (i != 0) {
                builder.l(lastI1, i2, i1, lastI2);
            }
            // lastI1 takes i2 and lastI2 takes i1; the index order of the quad call depends on
            // this crossing.
            lastI1 = i2;
            lastI2 = i1;
        }
        EllipseShapeBuilder.a(builder, r * 2, r * 2, 10, horisontalOffset, depth + 0, verticalOffset, 1, 1, 0, 90);
        EllipseShapeBuilder.a(builder, r * 2, r * 2, 10, horisontalOffset, 0, verticalOffset, -1, -1, 90, 180);
    }
}
