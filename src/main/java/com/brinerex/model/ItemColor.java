/*
 * Describes how a model surface is painted, either as a plain RGB color with opacity or as a tiled
 * texture with scale and offset, and applies that to a libGDX Material. The SerializedName fields
 * are the persisted form, and copy() round-trips them through JSON. updateMaterial is the entry
 * point. While the texture is not yet loaded it queues an asynchronous load and leaves the texture
 * off, so it must be called again on later frames to attach it. setImg resets the cached
 * textureAttribute and the loading flag whenever the image path changes.
 */
package com.brinerex.model;

import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;

import android.graphics.Color;

import com.google.gson.annotations.SerializedName;

import l3.Gson;

import p3.AppHolder;

import com.badlogic.gdx.Gdx;

import com.badlogic.gdx.assets.AssetManager;

import com.badlogic.gdx.assets.loaders.TextureLoader;

import com.badlogic.gdx.graphics.Texture;

import com.badlogic.gdx.graphics.g3d.Material;

public class ItemColor {

    public static final int SIMPLE_COLOR = 1;
    public static final int ASSET_COLOR = 2;
    public static final int ABSOLUTE_PATH_COLOR = 3;
    public static final int URL_COLOR = 4;

    @SerializedName("img")
    private String img = "";

    @SerializedName("color")
    private int color = 0xFFFFFF;

    @SerializedName("opacity")
    public float opacity = 1f; //[0-1]

    /**
     * Zero means the default repeat size of 512 units; otherwise it multiplies the texture's pixel
     * width, see getSX.
     */
    @SerializedName("sx")
    public float scaleX = 0f;

    @SerializedName("sy")
    public float scaleY = 0f;

    @SerializedName("ox")
    public float offsetX = 0f;

    @SerializedName("oy")
    public float offsetY = 0f;

    /**
     * Diffuse attribute last installed by updateMaterial, compared against the material's current
     * one to detect a different texture.
     */
    private TextureAttribute textureAttribute;
    /**
     * True once a load has been queued, so loadImage does not queue the same path twice.
     */
    private boolean loading = false;

    @SerializedName("type")
    public int type = SIMPLE_COLOR;

    public ItemColor() {

    }

    public ItemColor(int type, String img) {
        this.type = type;
        this.img = img;
    }

    public ItemColor(String name) {
        this(ASSET_COLOR, name);
    }

    public ItemColor(String texture, float scale) {
        this(texture);
        this.scaleX = this.scaleY = scale;
    }

    public ItemColor(com.badlogic.gdx.graphics.Color color) {
        this.type = SIMPLE_COLOR;
        this.color = color.toIntBits();
        this.opacity = color.a;
    }

    private AssetManager assets() {
        return AppHolder.assets;
    }

    public ItemColor copy() {
        final Gson gson = Gson.instance();
        return gson.fromJson(gson.toJson(this), ItemColor.class);
    }

    public void copyFrom(ItemColor other) {
        setImg(other.img);
        type = other.type;
        copySettingsFrom(other);
    }

    public void copySettingsFrom(ItemColor other) {
        color = other.color;
        opacity = other.opacity;
        scaleX = other.scaleX;
        scaleY = other.scaleY;
        offsetX = other.offsetX;
        offsetY = other.offsetY;
    }

    /**
     * World-space size of one texture repeat. Example: scaleX 0.5 on a loaded 256-pixel-wide
     * texture gives 128, so scaleU becomes 1/128; before loading, the width is 1 and the size is
     * just scaleX.
     */
    private float getSX() {
        return scaleX == 0f ? 512 : scaleX * getWidth();
    }

    private float getSY() {
        return scaleY == 0f ? 512 : scaleY * getHeight();
    }

    private Texture getTexture() {
        return assets().get(getImg());
    }

    private boolean isLoaded() {
        return isTexture() && assets().isLoaded(getImg());
    }

    private void loadImage() {
        if (!loading && isTexture()) {
            if (assets().isLoaded(getImg())) {
                loading = false;
            } else {
                loading = true;
                TextureLoader.TextureParameter params = new TextureLoader.TextureParameter();

                params.genMipMaps = true;
                params.wrapU = Texture.TextureWrap.Repeat;
                params.wrapV = Texture.TextureWrap.Repeat;
                params.minFilter = Texture.TextureFilter.MipMapLinearLinear;
                params.magFilter = Texture.TextureFilter.MipMapLinearLinear;

                assets().load(getImg(), Texture.class, params);
                // Asks for another frame so updateMaterial runs again and can attach the texture
                // once the asset manager has finished it.
                Gdx.graphics.requestRendering();
            }
        }
    }

    private void setImg(String value) {
        // Setting the same path keeps the cached attribute and any pending load.
        if (value.equals(img)) {
            return;
        }
        textureAttribute = null;
        loading = false;
        img = value;
    }

    private void updateTextureAttribute(TextureAttribute textureAttribute) {
        textureAttribute.offsetU = offsetX;
        textureAttribute.offsetV = offsetY;
        textureAttribute.scaleU = 1f / getSX();
        textureAttribute.scaleV = 1f / getSY();
    }

    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        if (other == this) {
            return true;
        }
        if (!(other instanceof ItemColor)) {
            return false;
        }

        ItemColor otherColor = (ItemColor) other;

        return scaleX == otherColor.scaleX && scaleY == otherColor.scaleY
                && offsetX == otherColor.offsetX && offsetY == otherColor.offsetY
                && opacity == otherColor.opacity
                && color == otherColor.color
                && img.equals(otherColor.getImg());

    }

    public int getColor() {
        return color;
    }

    public float getHeight() {
        return isTexture() && isLoaded() ? getTexture().getHeight() : 1f;
    }

    public String getImg() {
        return img;
    }

    /**
     * Falls back to 2 when no scale is set, unlike getSX, which falls back to 512.
     */
    public float getScale() {
        return scaleX == 0f ? 2 : scaleX;
    }

    public float getWidth() {
        return isTexture() && isLoaded() ? getTexture().getWidth() : 1f;
    }

    public boolean isMirror() {
        return getImg().startsWith("img/mirror");
    }

    public boolean isTexture() {
        return img != null && !img.equals("");
    }

    public void setARGB(int argb) {
        // Example: 0x80FF0000 gives opacity 128/255, about 0.502, and color 0xFF0000.
        this.opacity = Color.alpha(argb) / 255f;
        this.color = 0x00FFFFFF & argb;
    }

    public void updateMaterial(Material material) {
        if (material == null){
            return;
        }

        TextureAttribute textureAttr = (TextureAttribute) material.get(TextureAttribute.Diffuse);

        if (isTexture()) {
            if (isLoaded()) {
                // Creates a fresh diffuse attribute when the material has none, none was cached
                // yet, or the material's attribute differs from the cached one; otherwise the
                // existing attribute only gets new offsets and scales.
                if (textureAttr == null || textureAttribute==null || textureAttr.compareTo(textureAttribute) != 0){
                    textureAttr = TextureAttribute.createDiffuse(getTexture());
                    textureAttribute = textureAttr;
                    material.set(textureAttribute);
                }
                updateTextureAttribute(textureAttr);
            } else {
                loadImage();
            }
        } else if (textureAttr != null) {
            // An empty image path strips any texture left from an earlier setting.
            material.remove(TextureAttribute.Diffuse);
        }

        ColorAttribute colorAttr = (ColorAttribute) material.get(ColorAttribute.Diffuse);

        if (colorAttr == null) {
            colorAttr = new ColorAttribute(ColorAttribute.Diffuse, new com.badlogic.gdx.graphics.Color(0f, 0f, 0f, 1f));
            material.set(colorAttr);
        }
        // Overwrites the material's diffuse color in place from the 24-bit value.
        com.badlogic.gdx.graphics.Color.rgb888ToColor(colorAttr.color, color);

        BlendingAttribute blendingAttr = (BlendingAttribute) material.get(BlendingAttribute.Type);

        // Blending is present only while opacity is not exactly 1: it is added when opacity leaves
        // 1, removed when it returns to 1, and otherwise just updated.
        if (blendingAttr == null) {
            if (opacity != 1f) {
                blendingAttr = new BlendingAttribute(true, opacity);
                material.set(blendingAttr);
            }
        } else {
            if (opacity == 1f) {
                material.remove(BlendingAttribute.Type);
            } else {
                blendingAttr.opacity = opacity;
            }
        }
    }
}
