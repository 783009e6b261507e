/*
 * Asynchronous asset loader that dispatches every call on the file's lowercased extension,
 * recognizing only "tmx" and "tmj". Each override runs the same check: a known extension goes
 * through the static helper d, which branches on the extension again. Any other extension stops
 * with an IllegalArgumentException that names it.
 */
package com.badlogic.gdx.maps.tiled;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

public class TiledMapLoader extends AsynchronousAssetLoader<TiledMap, BaseTiledMapLoader.Parameters> {

    /**
     * Passes null to AsynchronousAssetLoader where it expects a file handle resolver.
     */
    protected TiledMapLoader() {
        super(null);
    }

    @Override
    public final Array getDependencies(String fileName, FileHandle file, AssetLoaderParameters parameter) {

        // Lowercasing first lets "Level.TMX" match "tmx".
        final String extension = file.extension().toLowerCase();
        if (extension.equals("tmx")) {
            d(file);
            throw null;
        }

        if (extension.equals("tmj")) {
            d(file);
            throw null;
        }

        // For example, "level.json" fails with "Unsupported map format: json".
        throw new IllegalArgumentException("Unsupported map format: " + extension);
    }

    /**
     * Repeats the extension test without throwing for other extensions, so an unknown extension
     * returns normally here and the caller's own check rejects it.
     */
    public static void d(FileHandle file) {
        final String extension = file.extension().toLowerCase();
        if (extension.equals("tmx")) {
            throw null;
        }

        if (extension.equals("tmj")) {
            throw null;
        }
    }

    @Override
    public final void loadAsync(AssetManager assetManager, String fileName, FileHandle file, AssetLoaderParameters parameter) {

        final String extension = file.extension().toLowerCase();
        if (extension.equals("tmx")) {
            d(file);
            throw null;
        }

        if (extension.equals("tmj")) {
            d(file);
            throw null;
        }

        throw new IllegalArgumentException("Unsupported map format: " + extension);
    }

    @Override
    public final Object loadSync(AssetManager assetManager, String fileName, FileHandle file, AssetLoaderParameters parameter) {

        final String extension = file.extension().toLowerCase();
        if (extension.equals("tmx")) {
            d(file);
            throw null;
        }

        if (extension.equals("tmj")) {
            d(file);
            throw null;
        }

        throw new IllegalArgumentException("Unsupported map format: " + extension);
    }
}
