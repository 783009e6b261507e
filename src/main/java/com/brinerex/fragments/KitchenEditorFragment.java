/*
 * Hosts a libGDX application inside a fragment, with KitchenViewer as its listener. onCreateView
 * configures the surface: fill resolution, two samples, and no audio, sensors or immersive mode.
 * It makes sure the shared ViewerGlobals are injected and published on AppState, clears cached
 * materials and loaded assets, and passes the viewer to initializeForView. getOrCreateViewer
 * builds the viewer once and reuses it afterwards. It wires up the room, closet, doors, selection,
 * modules and sizes parts, each with its own builders and geometries, and all of them share the
 * same globals.
 */
package com.brinerex.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidFragmentApplication;
import com.badlogic.gdx.backends.android.surfaceview.FillResolutionStrategy;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.utils.ModelBuilder;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.brinerex.App;
import com.brinerex.AppState;
import com.brinerex.viewer.KitchenViewer;
import com.brinerex.viewer.ViewerGlobals;
import com.brinerex.viewer.geometries.KitchenGeometries;
import com.brinerex.viewer.renderables.Closet;
import com.brinerex.viewer.renderables.Doors;
import com.brinerex.viewer.renderables.Modules;
import com.brinerex.viewer.renderables.Room;
import com.brinerex.viewer.renderables.Selection;
import com.brinerex.viewer.renderables.Sizes;

import java.util.ArrayList;

import javax.inject.Inject;

import unnamed.AssetErrorLogger;

public class KitchenEditorFragment extends AndroidFragmentApplication {

    /**
     * Filled on demand by whichever of onCreateView or getOrCreateViewer first finds it null; each
     * then copies it to AppState.
     */
    @Inject public ViewerGlobals viewerGlobals;

    /**
     * Kept across view recreation, so a new surface reuses the same viewer object.
     */
    public KitchenViewer viewer;

    @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.resolutionStrategy = new FillResolutionStrategy();
        config.disableAudio = true;
        config.useAccelerometer = false;
        config.useCompass = false;
        // Two multisampling samples for anti-aliasing.
        config.numSamples = 2;
        config.useImmersiveMode = false;

        if(viewerGlobals == null) {
            App.appComponent.injectKitchenEditorFragment(this);
            AppState.instance.viewerGlobals = viewerGlobals;
        }

        viewerGlobals.materials.materialCache.clear();
        // Unloads every asset and empties the material cache before the new surface starts.
        viewerGlobals.assetManager.clear();

        return initializeForView( getOrCreateViewer(), config);
    }

    public final KitchenViewer getOrCreateViewer() {
        if(viewer == null) {
            if(viewerGlobals == null) {
                App.appComponent.injectKitchenEditorFragment(this);
                AppState.instance.viewerGlobals = viewerGlobals;
            }
            viewer = new KitchenViewer();
            viewer.directionalLight = null;
            viewer.room = new Room();
            viewer.room.modelBuilder = new ModelBuilder();
            viewer.room.geometries = new KitchenGeometries();
            // Bitmask that combines position, normal and texture-coordinate vertex data.
            viewer.room.attributes = VertexAttributes.Usage.Position | VertexAttributes.Usage.Normal | VertexAttributes.Usage.TextureCoordinates;
            viewer.room.needsUpdate = false;
            viewer.closet = new Closet();
            viewer.closet.geometries = new KitchenGeometries();
            viewer.closet.modelBuilder = new ModelBuilder();
            viewer.closet.transform = new Matrix4();
            viewer.closet.attributes = VertexAttributes.Usage.Position | VertexAttributes.Usage.Normal | VertexAttributes.Usage.TextureCoordinates;
            // The room starts with no pending update, while the closet, doors and sizes start
            // marked for update or rebuild.
            viewer.closet.needsUpdate = true;
            viewer.doors = new Doors();
            viewer.doors.needsRebuild = true;
            viewer.doors.doorList = new ArrayList<>();
            viewer.doors.doorThickness = 30.0F;
            viewer.selection = new Selection();
            viewer.selection.modelBuilder = new ModelBuilder();
            viewer.selection.geometries = new KitchenGeometries();
            viewer.modules = new Modules();
            viewer.sizes = new Sizes();
            viewer.sizes.modelBuilder = new ModelBuilder();
            viewer.sizes.needsRebuild = true;
            viewer.sizes.material = new Material();
            viewer.touchPosition = new Vector2();
            viewer.globals = viewerGlobals;
            AssetManager assetManager = viewerGlobals.assetManager;
            AssetErrorLogger errorLogger = new AssetErrorLogger(3);
            // Holds the manager's monitor, the same lock that AssetManager's synchronized methods
            // use.
            synchronized (assetManager) {
                assetManager.setErrorListener(errorLogger);
            }
        }
        return viewer;
    }

}
