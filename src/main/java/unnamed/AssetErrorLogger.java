package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetErrorListener;

/**
 * Error listener of the viewer's AssetManager (kind 3, set by KitchenEditorFragment). A texture that
 * cannot be loaded is logged and skipped, so AssetManager.update keeps loading the others instead of
 * throwing on the render thread.
 */
public final class AssetErrorLogger implements AssetErrorListener {

    public final int kind;

    public AssetErrorLogger(int kind) {
        this.kind = kind;
    }

    @Override
    public void error(AssetDescriptor asset, Throwable throwable) {
        Gdx.app.error("AssetErrorLogger", "Couldn't load " + asset.fileName, throwable);
    }
}
