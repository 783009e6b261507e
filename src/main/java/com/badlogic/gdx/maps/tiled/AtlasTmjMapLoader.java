/*
 * Specializes the base TMJ map loader with the standard loader parameters. Its synchronous load
 * hands back the map field the base loader holds, and it declares a resolver subtype of
 * ImageResolver with two implementing classes.
 */
package com.badlogic.gdx.maps.tiled;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.maps.ImageResolver;

public class AtlasTmjMapLoader extends BaseTmjMapLoader<BaseTiledMapLoader.Parameters> {

    @Override
    public final void loadAsync(AssetManager assetManager, String fileName, FileHandle file, AssetLoaderParameters parameter) {
        throw null;
    }

    /**
     * Only a null parameter reaches the return, which hands back the base loader's field map.
     */
    @Override
    public final Object loadSync(AssetManager assetManager, String fileName, FileHandle file, AssetLoaderParameters parameter) {
        if (parameter != null) {
            throw null;
        }

        return map;
    }

    /**
     * Adds no methods to ImageResolver, so any AtlasResolver can be passed wherever an
     * ImageResolver is expected.
     */
    public interface AtlasResolver extends ImageResolver {

        class AssetManagerAtlasResolver implements AtlasResolver {
        }

        class DirectAtlasResolver implements AtlasResolver {
        }

    }
}
