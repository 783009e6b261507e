/*
 * Dagger factory for viewer globals. Each get builds a new AssetManager over a ViewerFileHandle, a
 * MaterialsManager over that manager, and wraps both. App wraps this factory in DoubleCheck, so
 * one set is shared.
 */
package com.brinerex;

import com.badlogic.gdx.assets.AssetManager;
import com.brinerex.viewer.MaterialsManager;
import com.brinerex.viewer.ViewerFileHandle;
import com.brinerex.viewer.ViewerGlobals;

import dagger.internal.Factory;

public final class AppModule_ProvideViewerGlobal$app_gmsReleaseFactory implements Factory<ViewerGlobals> {

    @Override
    public final ViewerGlobals get() {
        final AssetManager assetManager = new AssetManager(new ViewerFileHandle());
        final MaterialsManager materialsManager = new MaterialsManager(assetManager);
        return new ViewerGlobals(assetManager, materialsManager);
    }
}
