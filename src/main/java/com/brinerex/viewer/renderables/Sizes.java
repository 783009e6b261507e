package com.brinerex.viewer.renderables;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.RenderableProvider;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.utils.MeshPartBuilder;
import com.badlogic.gdx.graphics.g3d.utils.ModelBuilder;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.brinerex.AppState;
import com.brinerex.model.Project;
import com.brinerex.utils.MetricUtilsKt;
import com.brinerex.viewer.AdvTextureAttribute;
import com.brinerex.viewer.modules.Module;

/**
 * Dimension overlay, drawn while AppState.modified (the sizes toggle) is on: the closet's width
 * above it, its height beside it, and every module's length (width for horizontal modules, height
 * otherwise) as lines with labels in the project units. Rebuilt only when needsRebuild is set.
 */
public class Sizes implements RenderableProvider {

    /** World units (mm) per font pixel at font scale 1. */
    public static final float TEXT_SCALE = 5f;
    /** Gap between the closet and its dimension lines, and the size of the end ticks. */
    public static final float OFFSET = 100f, TICK = 30f;

    public ModelBuilder modelBuilder;
    public Material material;
    public BitmapFont font;
    public boolean needsRebuild;
    public ModelInstance instance;
    public Material textMaterial;

    /**
     * Runs in create() on the GL thread: the font texture needs a GL context.
     */
    public void init() {
        font = new BitmapFont();
        float scale = AppState.instance.gridSize / 4f;
        font.getData().setScale(scale, scale);
        material.set(ColorAttribute.createDiffuse(Color.BLACK));
        // MainShader reads any diffuse texture as an AdvTextureAttribute
        AdvTextureAttribute glyphs = new AdvTextureAttribute(AdvTextureAttribute.TEXTURE_TYPE);
        glyphs.textureDescription.texture = font.getRegion().getTexture();
        textMaterial = new Material("sizesText", glyphs, ColorAttribute.createDiffuse(Color.BLACK), new BlendingAttribute());
        needsRebuild = true;
    }

    @Override
    public void getRenderables(Array<Renderable> renderables, Pool<Renderable> pool) {
        if (!AppState.instance.modified) return;
        if (instance == null || needsRebuild) {
            build();
        }
        instance.getRenderables(renderables, pool);
    }

    private void build() {
        if (instance != null) {
            instance.model.dispose();
        }
        AppState state = AppState.instance;
        Project project = state.project;
        float halfWidth = project.closetWidth * 0.5f;
        float front = project.closetDepth + 5;

        modelBuilder.begin();
        modelBuilder.node();
        MeshPartBuilder lines = modelBuilder.part("sizes", GL20.GL_LINES, VertexAttributes.Usage.Position, material);
        MeshPartBuilder text = modelBuilder.part("labels", GL20.GL_TRIANGLES,
                VertexAttributes.Usage.Position | VertexAttributes.Usage.Normal | VertexAttributes.Usage.TextureCoordinates, textMaterial);
        text.setUVRange(0, 0, 1, 1);

        // closet width above the closet, closet height right of it (past a right side section)
        float top = project.closetHeight + OFFSET;
        dimension(lines, text, -halfWidth, top, halfWidth, top, front, project.closetWidth);
        float right = halfWidth + project.rightSection.getWidth() + OFFSET;
        dimension(lines, text, right, 0, right, project.closetHeight, front, project.closetHeight);

        for (Module module : Modules.getModules()) {
            float middle = module.getMinY() + module.getH() * 0.5f;
            if (module.isHorizontal()) {
                dimension(lines, text, module.getMinX(), middle, module.getMaxX(), middle, front, module.getW());
            } else {
                float x = module.getX();
                dimension(lines, text, x, module.getMinY(), x, module.getMaxY(), front, module.getH());
            }
        }

        instance = new ModelInstance(modelBuilder.end());
        needsRebuild = false;
    }

    /**
     * A line from (x1, y1) to (x2, y2) at depth z with end ticks across it, and the value as a label
     * centred on it.
     */
    private void dimension(MeshPartBuilder lines, MeshPartBuilder text, float x1, float y1, float x2, float y2, float z, float value) {
        lines.line(x1, y1, z, x2, y2, z);
        boolean vertical = x1 == x2;
        float tx = vertical ? TICK * 0.5f : 0, ty = vertical ? 0 : TICK * 0.5f;
        lines.line(x1 - tx, y1 - ty, z, x1 + tx, y1 + ty, z);
        lines.line(x2 - tx, y2 - ty, z, x2 + tx, y2 + ty, z);
        label(text, format(value), (x1 + x2) * 0.5f, (y1 + y2) * 0.5f, z + 1);
    }

    /**
     * Whole numbers in millimetres; inches keep MetricUtils' two decimals.
     */
    public static String format(float value) {
        float measure = MetricUtilsKt.roundMeasure(value);
        return measure == Math.round(measure) ? String.valueOf(Math.round(measure)) : String.valueOf(measure);
    }

    /**
     * One quad per glyph of the font's texture, the text centred on (x, y) and facing +z.
     */
    private void label(MeshPartBuilder text, String string, float x, float y, float z) {
        BitmapFont.BitmapFontData data = font.getData();
        float sx = data.scaleX * TEXT_SCALE, sy = data.scaleY * TEXT_SCALE;
        float width = 0;
        for (int i = 0; i < string.length(); i++) {
            BitmapFont.Glyph glyph = data.getGlyph(string.charAt(i));
            if (glyph != null) width += glyph.xadvance * sx;
        }
        float cursor = x - width * 0.5f;
        // the glyph offsets hang below the cap top
        float capTop = y + data.capHeight * TEXT_SCALE * 0.5f;
        MeshPartBuilder.VertexInfo v00 = new MeshPartBuilder.VertexInfo(), v10 = new MeshPartBuilder.VertexInfo();
        MeshPartBuilder.VertexInfo v11 = new MeshPartBuilder.VertexInfo(), v01 = new MeshPartBuilder.VertexInfo();
        for (int i = 0; i < string.length(); i++) {
            BitmapFont.Glyph glyph = data.getGlyph(string.charAt(i));
            if (glyph == null) continue;
            float left = cursor + glyph.xoffset * sx, right = left + glyph.width * sx;
            float bottom = capTop + glyph.yoffset * sy, top = bottom + glyph.height * sy;
            v00.setPos(left, bottom, z).setNor(0, 0, 1).setUV(glyph.u, glyph.v);
            v10.setPos(right, bottom, z).setNor(0, 0, 1).setUV(glyph.u2, glyph.v);
            v11.setPos(right, top, z).setNor(0, 0, 1).setUV(glyph.u2, glyph.v2);
            v01.setPos(left, top, z).setNor(0, 0, 1).setUV(glyph.u, glyph.v2);
            text.rect(v00, v10, v11, v01);
            cursor += glyph.xadvance * sx;
        }
    }
}
