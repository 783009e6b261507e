/*
 * Builds the closet body as one libGDX model with a "back" part and a "corp" part, and hands its
 * renderables to the renderer. buildInstance disposes any previous model and emits every board as
 * a box through KitchenGeometries, setting the shared transform matrix as the vertex transform
 * before each box. buildSection then appends the shelves and backs of the two side sections to the
 * same "corp" builder. getRenderables rebuilds when needed and then recolours the materials from
 * the project's colours on every call. geometries, modelBuilder, transform and attributes must all
 * be assigned before the first call.
 */
package com.brinerex.viewer.renderables;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.RenderableProvider;
import com.badlogic.gdx.graphics.g3d.utils.MeshPartBuilder;
import com.badlogic.gdx.graphics.g3d.utils.ModelBuilder;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.brinerex.AppState;
import com.brinerex.model.Project;
import com.brinerex.model.SideSection;
import com.brinerex.viewer.geometries.KitchenGeometries;

/**
 * Supplies the closet body as one cached model, rebuilt only when no instance exists yet or needsUpdate
 * is true. needsUpdate must be non-null once an instance exists, because the boxed Boolean is unboxed in
 * getRenderables.
 */
public class Closet implements RenderableProvider {
    public KitchenGeometries geometries;

    public ModelBuilder modelBuilder;
    /**
     * Owns its model: a rebuild disposes that model before replacing the instance.
     */
    public ModelInstance instance;
    public Boolean needsUpdate;
    /**
     * Scratch matrix shared by every box. Each use begins with setToTranslation or setToRotation,
     * so nothing from the previous box carries over.
     */
    public Matrix4 transform;
    /**
     * Vertex attribute mask used for both the "back" part and the "corp" part.
     */
    public long attributes;

    /**
     * Adds one side section, which sits outside the closet's width: right sections extend to +x,
     * and left sections are mirrored through sign -1.
     */
    public final void buildSection(SideSection section, MeshPartBuilder mb) {
        AppState state = AppState.instance;
        Project project = state.project;
        boolean isLeft = section == project.leftSection;
        float sign = isLeft ? -1 : 1;

        float closetWidth = project.closetWidth;
        float closetDepth = project.closetDepth;
        float closetHeight = project.closetHeight;
        float t = project.thickness;

        // The project values above are still read for a disabled section, but it adds no geometry.
        if (!section.enabled) return;

        float width = section.getWidth();
        // Puts the section's centre half its width beyond the closet's edge. With closetWidth 1000
        // and width 300 this gives (1300)*0.5 = 650, or -650 on the left, so the section spans 500
        // to 800.
        float offsetX = ((closetWidth + width) * sign) * 0.5f;

        if (section.bottom) {
            // Inside this branch the conditional always takes the plinth height, so the shelf
            // rests t above the plinth.
            transform.setToTranslation(
                    offsetX,
                    t + (section.bottom ? state.getPlinthHeight() : 0),
                    closetDepth * 0.5f);
            // rotate post-multiplies after the translation, so the left shelf turns half a turn
            // about its own origin rather than the closet's.
            if (isLeft) transform.rotate(Vector3.Z, 180);
            mb.setVertexTransform(transform);
            geometries.roundedShelf(width, t, closetDepth, section.getRadius(), mb);

        }

        if (section.top) {
            // Only the right top shelf is lowered by t. The left one is placed at full height and
            // then turned half a turn about Z.
            transform.setToTranslation(offsetX, closetHeight -
                    (isLeft ? 0 : t), 0.5f * closetDepth);
            if (isLeft) transform.rotate(Vector3.Z, 180);
            mb.setVertexTransform(transform);
            geometries.roundedShelf(width, t, closetDepth, section.getRadius(), mb);
        }

        if (section.back) {
            // y: отступ снизу (цоколь), topThickness: толщина верхней полки
            float y = 0, topThickness = 0;
            float backZ = 1;
            float height = project.closetHeight;
            if (section.top) topThickness = project.thickness;
            if (section.bottom) y = state.getPlinthHeight();

            // The back fills the space between the plinth and the top shelf. With height 2400,
            // plinth 100 and t 16 it is 2284 tall.
            height -= y + topThickness;
            // The UV range equals the panel's size, so the texture scale follows the real
            // dimensions rather than stretching.
            mb.setUVRange(0, 0, width, height);
            transform.setToTranslation(offsetX, y, backZ);
            mb.setVertexTransform(transform);
            geometries.addBoxFromZero(width, height, 1f, mb);
        }
    }

    private void buildInstance() {
        if (instance != null) {
            // Frees the old model's meshes before a new one replaces it. Without this, each
            // rebuild would leak them.
            instance.model.dispose();
        }

        AppState state = AppState.instance;
        Project project = state.project;
        float plinthHeight = state.getPlinthHeight();
        float closetWidth = project.closetWidth;
        float closetHalfWidth = closetWidth * 0.5f;
        float closetDepth = project.closetDepth;
        float closetHeight = project.closetHeight;
        float t = project.thickness;

        // All parts go into this single node, so the instance has one node for the whole body.
        modelBuilder.begin();
        modelBuilder.node();

        /* back */
        if (project.backType == 1) {
            // The back gets its own material so getRenderables can colour it separately from the
            // body.
            MeshPartBuilder mb = modelBuilder.part("back", GL20.GL_TRIANGLES, attributes,
                    new Material("backMaterial"));
            mb.setUVRange(0, 0, closetWidth, closetHeight);
            transform.setToTranslation(0, plinthHeight, 0);
            mb.setVertexTransform(transform);
            geometries.addBoxFromZero(closetWidth, closetHeight - plinthHeight, 1, mb);
        }

        /* корпус */
        MeshPartBuilder mb = modelBuilder.part("corp", GL20.GL_TRIANGLES, attributes,
                new Material("corpMaterial"));
        // Every remaining board, including the side sections, goes into this one "corp" part and
        // shares corpMaterial.
        mb.setUVRange(0, 0, closetDepth, closetHeight);
        /* боковины, левая */
        switch (project.leftType) {
            case 1:
                // The 90° turn about Y lays the box's width along z and its thickness along x.
                // Type 1 is a full-depth side, type 2 a 100-wide strip near the front, and any
                // other type adds no board.
                transform.setToRotation(0, 1, 0, 90);
                transform.setTranslation(
                        -closetHalfWidth,
                        0,
                        closetDepth * 0.5f + 1
                );
                mb.setVertexTransform(transform);
                {
                    float sectionHeight = state.project.getSideH();
                    geometries.addBoxFromZero(closetDepth - 1, sectionHeight, t, mb);
                }
                break;
            case 2:
                transform.setToRotation(0, 1, 0, 90);
                transform.setTranslation(
                        -closetHalfWidth,
                        0,
                        closetDepth - 50
                );
                mb.setVertexTransform(transform);
                {
                    float sectionHeight = state.project.getSideH();
                    geometries.addBoxFromZero(50 * 2, sectionHeight, t, mb);
                }
                break;
        }

        /* боковины, правая */
        switch (project.rightType) {
            case 1:
                transform.setToRotation(0, 1, 0, 90);
                // The right board is moved in by t so that its thickness stays within the closet's
                // width, mirroring the left board placed at -closetHalfWidth.
                transform.setTranslation(
                        closetHalfWidth - t,
                        0,
                        closetDepth * 0.5f + 1
                );
                mb.setVertexTransform(transform);
                {
                    float sectionHeight = state.project.getSideH();
                    geometries.addBoxFromZero(closetDepth - 1, sectionHeight, t, mb);
                }
                break;
            case 2:
                transform.setToRotation(0, 1, 0, 90);
                transform.setTranslation(
                        closetHalfWidth - t,
                        0,
                        closetDepth - 50
                );
                mb.setVertexTransform(transform);
                {
                    float sectionHeight = state.project.getSideH();
                    geometries.addBoxFromZero(50 * 2, sectionHeight, t, mb);
                }
                break;
        }

        /* дно */
        {
            mb.setUVRange(0, 0, closetWidth, closetDepth);
            switch (project.bottomType) {
                case 1:
                    // Type 1 lays a full bottom just above the plinth, then stands two plinth
                    // boards below it: one 25 behind the front bottom edge and one at z 100. Type
                    // 2 is a 100-deep strip, and other types add nothing.
                    transform.setToRotation(1, 0, 0, -90);
                    transform.setTranslation(0, plinthHeight + 1, closetDepth + 1);
                    mb.setVertexTransform(transform);
                    geometries.addBoxFromZero(closetWidth, closetDepth, t, mb);

                    {
                        // The plinth boards use their own UV range, so their texture scales by the
                        // plinth's height rather than the closet's depth.
                        mb.setUVRange(0, 0, closetWidth, plinthHeight);
                        transform.setToTranslation(0, 0, closetDepth - t - 25f);
                        mb.setVertexTransform(transform);
                        geometries.addBoxFromZero(closetWidth, plinthHeight, t, mb);

                        transform.setToTranslation(0, 0, 50 * 2);
                        mb.setVertexTransform(transform);
                        geometries.addBoxFromZero(closetWidth, plinthHeight, t, mb);
                    }
                    break;
                case 2:
                    transform.setToRotation(1, 0, 0, -90);
                    transform.setTranslation(0, 1, closetDepth);
                    mb.setVertexTransform(transform);
                    geometries.addBoxFromZero(closetWidth, 50 * 2, t, mb);
                    break;
            }
        }

        /* крыша */
        {
            mb.setUVRange(0, 0, closetWidth, closetDepth);
            switch (project.topType) {
                case 1:
                    // Type 1 is a full roof at the closet's height; type 2 is a 100-deep strip at
                    // the front. Other types add no roof.
                    transform.setToRotation(1, 0, 0, 90);
                    transform.setTranslation(0, closetHeight, 1);
                    mb.setVertexTransform(transform);
                    geometries.addBoxFromZero(closetWidth, closetDepth, t, mb);
                    break;
                case 2:
                    transform.setToRotation(1, 0, 0, 90);
                    transform.setTranslation(0, closetHeight, closetDepth - 50 * 2);
                    mb.setVertexTransform(transform);
                    geometries.addBoxFromZero(closetWidth, 50 * 2, t, mb);
                    break;
            }
        }

        // Both sections write into the "corp" builder, so they must run before end() closes the
        // model.
        buildSection(project.leftSection, mb);
        buildSection(project.rightSection, mb);
        // end() completes the model, and the new instance becomes the owner that the next rebuild
        // disposes.
        instance = new ModelInstance(modelBuilder.end());
        // This is cleared only after the new instance exists, so a build that throws leaves needsUpdate
        // set.
        needsUpdate = false;
    }

    @Override
    public final void getRenderables(Array renderables, Pool pool) {
        if (instance == null || needsUpdate) {
            buildInstance();
        }
        Project project = AppState.instance.project;
        // Colours are reapplied on every call, so a colour change shows without a rebuild.
        project.backColor.updateMaterial(instance.getMaterial("backMaterial"));
        project.corpColor.updateMaterial(instance.getMaterial("corpMaterial"));
        instance.getRenderables(renderables, pool);
    }
}
