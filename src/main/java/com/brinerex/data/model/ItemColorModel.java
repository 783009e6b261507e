/*
 * Describes how one surface looks, either a flat RGB colour or a tiled image, and pushes that look
 * onto a libGDX Material. Values arrive through the constructors, Gson fields, setARGB or
 * copyFrom. updateMaterial then reads them together with the shared MaterialsManager cache held in
 * AppState, and adds, edits or removes texture, diffuse colour, blending and shininess attributes.
 * Texture loading is asynchronous: the first call for an image only queues it, and the texture
 * appears on a later call for the same image once the asset manager reports it loaded.
 */
package com.brinerex.data.model;

import android.graphics.Color;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.brinerex.AppState;
import com.brinerex.helpers.GsonHelper;
import com.brinerex.viewer.AdvTextureAttribute;
import com.brinerex.viewer.ItemColor;
import com.brinerex.viewer.MaterialsManager;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Objects;

public class ItemColorModel {

    /**
     * One of the four kind constants below; updateMaterial never reads it, since its texture
     * branch depends on img alone.
     */
    @SerializedName("type")
    public int type = SIMPLE_COLOR;
    /**
     * Alpha in the range 0 to 1; exactly 1 means opaque, and only other values make updateMaterial
     * keep a BlendingAttribute.
     */
    @SerializedName("opacity")
	public float opacity = 1;
	
	/**
	 * Zero means unset: updateMaterial then spans the texture over 512 units, and getScale reports
	 * 2.
	 */
	@SerializedName("sx")
    public float scaleX = 0;
    @SerializedName("sy")
    public float scaleY = 0;
    @SerializedName("ox")
    public float offsetX = 0;
    @SerializedName("oy")
    public float offsetY = 0;
	
	/**
	 * Image path used as the key in materialCache and in the asset manager; null or empty makes
	 * the model a plain colour.
	 */
	@SerializedName("img")
    private String img = "";
	/**
	 * 24-bit RGB with no alpha byte; split as in updateMaterial, the default gives r, g and b of
	 * 1.
	 */
	@SerializedName("color")
	public int color = 0xffffff;
	/**
	 * Not applied as a transform here: updateMaterial copies it into the attribute's uvScale
	 * field.
	 */
	@SerializedName("rot")
	public float rotation = 0;

	private void setImg(String img){
	    this.img = img;
    }

    /**
     * Takes every persisted setting from source, including image and type; the _scx and _scy
     * factors stay as they were.
     */
    public void copyFrom(ItemColorModel source) {
	    setImg(source.img);
        type = source.type;
        copySettingsFrom(source);
    }

    /**
     * Copies colour, opacity, scale, offset and rotation but keeps this model's own image and
     * type.
     */
    public void copySettingsFrom(ItemColorModel source) {
        color = source.color;
        opacity = source.opacity;

        scaleX = source.scaleX;
        scaleY = source.scaleY;

        offsetX = source.offsetX;
        offsetY = source.offsetY;
        rotation = source.rotation;
    }

    /**
     * Builds an independent model by serialising to JSON with GsonHelper and parsing it back, so
     * the copy holds only what that serialisation writes.
     */
    public ItemColorModel copy() {
        GsonHelper gsonHelper = GsonHelper.INSTANCE;

		String json = gsonHelper.toJson(this);
		Gson gson = gsonHelper.gson;
		return gson.fromJson(json, TypeToken.get(ItemColorModel.class));
	}
	
    /**
     * Kind values stored in type; the constructors here assign SIMPLE_COLOR and ASSET_COLOR.
     */
    public static final int SIMPLE_COLOR = 1;
    public static final int ASSET_COLOR = 2;
    public static final int ABSOLUTE_PATH_COLOR = 3;
    public static final int ANDROID_URL_COLOR = 4;

    public ItemColorModel() {
    }

    /**
     * Asset image with uniform tiling: scaleY is set equal to scaleX.
     */
    public ItemColorModel(String img, float scaleX) {
        this(img);
        this.scaleX = scaleX;
        scaleY = scaleX;
    }

    public ItemColorModel(String img) {
    	this(ASSET_COLOR, img);
    }

    public ItemColorModel(int type, String img) {
    	this.type = type;
        this.img = img;
    }
    
    public ItemColorModel(int type, String img, float scaleX) {
    	this.type = type;
        this.img = img;
        this.scaleX = scaleX;
        scaleY = scaleX;
    }
    
    /**
     * Plain colour: img stays empty, so isTexture is false and updateMaterial strips any texture
     * attribute.
     */
    public ItemColorModel(int color, float opacity) {
        this.type = SIMPLE_COLOR;
    	this.color = color;
        this.opacity = opacity;
    }
    /** Extra texture scale factors applied in updateMaterial, see hackScale. */
    public float _scx = 1, _scy = 1;
    public void hackScale(float scx, float scy){
        _scx = scx;
        _scy = scy;
    }

    public String getImg() {
        return img;
    }

    /**
     * Applies this model to a libGDX material: texture, color, blending and shininess. In
     * materialCache, a path mapped to null means a load was queued but no attribute has been built
     * yet. The first call for a path only queues the load and sets no texture. A later call builds
     * the attribute once assets.isLoaded(path) is true, caches it, and reuses it from then on.
     */
    public void updateMaterial(Material material) {
        // Cache and asset manager are shared through AppState, so every model naming the same
        // image reuses one cached attribute.
        MaterialsManager materialsManager = AppState.instance.viewerGlobals.materials;

        HashMap<String, AdvTextureAttribute> materialCache = materialsManager.materialCache;
        AssetManager assets = materialsManager.assetManager;

        // Pairs this model with its cached texture attribute, or with null when none is ready.
        ItemColor itemColor;
        if (isTexture()) {
            String texturePath = getImg();

            if (materialCache.containsKey(texturePath)) {
                AdvTextureAttribute referenceAttribute = materialCache.get(texturePath);
                /* в загрузке находится другой экземпляр текстуры, но тот, который скоро загрузится, пока reference == null */
                if (referenceAttribute == null) {
                    AdvTextureAttribute newAttribute = null;
                    if (assets.isLoaded(texturePath)) {
                        Texture tex;
                        // Holds the asset manager's monitor while reading, so the read is
                        // serialised with any other code that locks on it.
                        synchronized (assets) {
                            tex = assets.get(texturePath);
                        }
                        newAttribute = new AdvTextureAttribute(AdvTextureAttribute.TEXTURE_TYPE);
                        newAttribute.textureDescription.texture = tex;
                    }
                    // If the image is still loading, newAttribute is null and the entry stays a
                    // pending marker for the next call.
                    materialCache.put(texturePath, newAttribute);
                    referenceAttribute = newAttribute;
                }
                itemColor = new ItemColor(this, referenceAttribute);
            } else {
                // Marking the path before queuing the load sends later calls into the branch
                // above, so this method does not queue the same image again while the entry
                // exists.
                materialCache.put(texturePath, null);

                TextureLoader.TextureParameter params = new TextureLoader.TextureParameter();
                // Repeat wrapping in both directions lets UVs beyond 0 to 1 tile the image;
                // mipmaps back the MipMapLinearLinear filters.
                params.genMipMaps = true;
                params.wrapV = params.wrapU = Texture.TextureWrap.Repeat;
                params.magFilter = params.minFilter = Texture.TextureFilter.MipMapLinearLinear;
                assets.load(texturePath, Texture.class, params);

                // Asks libGDX for another frame, which matters when continuous rendering is off.
                Gdx.graphics.requestRendering();

                // No texture on this call; the material keeps whatever texture attribute it
                // already had.
                itemColor = new ItemColor(this, null);
            }
        } else {
            itemColor = new ItemColor(this, null);
        }

        {
            AdvTextureAttribute texture = itemColor.texture;
            ItemColorModel model = itemColor.model;

            // A null material ends the call here, yet the cache and load steps above have already
            // run.
            if (material == null) return;

            AdvTextureAttribute textureAttribute = (AdvTextureAttribute) material.get(AdvTextureAttribute.TEXTURE_TYPE);

            if (model.isTexture()) {
                if (texture != null) {
                    // The attribute is replaced only when its textureDescription differs from the cached one by
                    // compareTo. Otherwise the existing attribute is edited in place.
                    if (textureAttribute == null || textureAttribute.textureDescription.compareTo(texture.textureDescription) != 0) {
                        textureAttribute = new AdvTextureAttribute(texture);
                        material.set(textureAttribute);
                    }

                    // Offsets and scales are rewritten on every call, whether the attribute is new
                    // or reused.
                    textureAttribute.offsetU = model.offsetX;
                    textureAttribute.offsetV = model.offsetY;

                    Texture tex = textureAttribute.textureDescription.texture;
                    int texDefW = 512, texDefH = 512;
                    // Worked example: if tex.getWidth() returns 1024 and scaleX is 0.5, texW is 512,
                    // and with _scx at 1 the attribute scale is 1/512 ≈ 0.00195. With scaleX at 0,
                    // texW is 512 whatever the texture.
                    float texW = model.scaleX == 0? texDefW : tex.getWidth() * model.scaleX;
                    float texH = model.scaleY == 0? texDefH : tex.getHeight() * model.scaleY;
                    textureAttribute.scaleU = model._scx / texW;
                    textureAttribute.scaleV = model._scy / texH;

                    textureAttribute.uvScale = model.rotation;
                }
            } else if (textureAttribute != null) {
                // A plain-colour model drops any texture attribute left from an earlier image.
                material.remove(AdvTextureAttribute.TEXTURE_TYPE);
            }

            ColorAttribute colorAttribute = (ColorAttribute) material.get(ColorAttribute.Diffuse);
            // Created black when absent; the next lines overwrite r, g and b, while alpha stays 1.
            if (colorAttribute == null) {
                colorAttribute = new ColorAttribute(ColorAttribute.Diffuse,
                    new com.badlogic.gdx.graphics.Color(0, 0, 0, 1));
                material.set(colorAttribute);
            }
			
			/* update color attr */
            com.badlogic.gdx.graphics.Color libGdxColor = colorAttribute.color;
            int rgb = model.color;
            // Worked example: color 0x336699 gives r = 51/255 = 0.2, g = 102/255 = 0.4, b =
            // 153/255 = 0.6.
            libGdxColor.r = (float) ((rgb & 0xff0000) >>> 16) / 255;
            libGdxColor.g = (float) ((rgb & 0xff00) >>> 8) / 255;
            libGdxColor.b = (float) ((rgb & 0xff)) / 255;

            BlendingAttribute blendingAttribute = (BlendingAttribute) material.get(BlendingAttribute.Type);
            float newOpacity = model.opacity;
            // Opacity 0.5 with no attribute adds one; a later call with opacity 1 removes it, so
            // opaque materials carry no blending.
            if (blendingAttribute == null) {
                if (newOpacity != 1) {
                    material.set(new BlendingAttribute(model.opacity));
                }
            } else {
                if (newOpacity == 1) {
                    material.remove(BlendingAttribute.Type);
                } else {
                    blendingAttribute.opacity = model.opacity;
                }
            }
        }

        /* update shininess */
        material.set(itemColor.shininess);
    }

    /**
     * Returns scaleX, or 2 when it is 0; scaleY is not consulted.
     */
    public float getScale() {
        if (scaleX == 0) {
            return 2;
        }

        return scaleX;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (obj == this) return true;
        if (!(obj instanceof ItemColorModel)) return false;
        ItemColorModel that = (ItemColorModel) obj;
        return (scaleX == that.scaleX
                && scaleY == that.scaleY
                && offsetX == that.offsetX
                && offsetY == that.offsetY
                && opacity == that.opacity
                && color == that.color
                && rotation == that.rotation
                && Objects.equals(img, that.getImg())
        );
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 37*result + Float.floatToIntBits(scaleX);
        result = 37*result + Float.floatToIntBits(scaleY);
        result = 37*result + Float.floatToIntBits(offsetX);
        result = 37*result + Float.floatToIntBits(offsetY);
        result = 37*result + Float.floatToIntBits(opacity);
        result = 37*result + Float.floatToIntBits(rotation);
        result = 37*result + color;
        result = 37*result + (img == null? 0 : img.hashCode());
        return result;
    }

    public boolean isMirror() {
        // True for image paths that begin with img/mirror.
        return getImg().startsWith("img/mirror");
    }

    public int getColor() {
        return this.color;
    }

    public boolean isTexture() {
        // A texture exactly when img is non-null and non-empty.
        return img != null && !img.equals("");
    }

    public void setARGB(int argb) {
        // Splits an Android ARGB int: 0x80FF0000 gives opacity 128/255 ≈ 0.502 and color 0xFF0000.
        opacity = (float) Color.alpha(argb) / 255;
        color = argb & 0xFFFFFF;
    }
}
