/*
 * Runs MainActivity under Robolectric and checks the KitchenViewer it builds against the shared
 * AppState singleton. Each test changes that state, through the toolbar menu, touch events or a
 * direct field write followed by notifyListeners with an Actions code. It then idles the main
 * looper so the viewer can react, and inspects the viewer's models, camera or the selection.
 * Because AppState.instance outlives each test, start resets it before every activity is built.
 */
package com.brinerex.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;

import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FlushablePool;
import com.badlogic.gdx.utils.Pool;
import com.brinerex.AppState;
import com.brinerex.R;
import com.brinerex.activities.MainActivity;
import com.brinerex.model.Project;
import com.brinerex.viewer.modules.DrawerModule;
import com.brinerex.viewer.modules.ShelfModule;
import com.brinerex.viewer.renderables.Room;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Issue 3: the viewer draws the project's scene through the renderer stand-in, started by the app itself. */
@RunWith(RobolectricTestRunner.class)
public class ViewerTest {
    private MainActivity activity;
    /**
     * Taken from the activity in start, after the looper has been idled once, so every test sees
     * the viewer of its own fresh activity.
     */
    private KitchenViewer viewer;

    @Before
    public void start() {
        // Clearing listeners drops the viewers of earlier tests' activities, which would otherwise
        // still react to this test's notifications.
        AppState state = AppState.instance;
        state.listeners.clear();
        state.project = new Project();
        state.selectedObject = null;
        state.tabIndex = 0;
        state.moduleIndex = 0;
        state.modified = false;
        // setup() drives the activity through create, start and resume before the viewer is read.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        frames();
        viewer = activity.getKitchenViewer();
    }

    /**
     * Runs main-looper tasks that fall due within the next 600 ms, so work posted after a change
     * has finished before the assertions read it.
     */
    private static void frames() {
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    }

    /**
     * The project's millimetre values are compared directly with these model extents, to a
     * tolerance of 1, so both use the same units.
     */
    private static Vector3 size(ModelInstance instance) {
        return instance.calculateBoundingBox(new BoundingBox()).getDimensions(new Vector3());
    }

    /**
     * Tests pass this item to onOptionsItemSelected themselves rather than tapping the toolbar.
     */
    private MenuItem menuItem(int id) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        return toolbar.getMenu().findItem(id);
    }

    @Test
    public void renderBuildsTheSceneFromTheProject() {
        Project project = AppState.instance.project;
        activity.onOptionsItemSelected(menuItem(R.id.action_sizes));
        ((AppCompatSpinner) activity.findViewById(R.id.unitSpinner)).setSelection(1);
        frames();

        // The closet model's x and y extents match the project's width and height.
        assertEquals(project.closetWidth, size(viewer.closet.instance).x, 1f);
        assertEquals(project.closetHeight, size(viewer.closet.instance).y, 1f);
        // The room is one wall thickness, Room.WALL, taller than the project height.
        assertEquals(project.height + Room.WALL, size(viewer.room.modelInstance).y, 1f);
        assertEquals(project.getDoors().size(), viewer.doors.doorArray().length);
        // Index 1 relies on a new Project having at least two doors, and the viewer must keep the
        // project's own door objects rather than copies.
        assertSame(project.getDoors().get(1), viewer.doors.doorArray()[1].door);
        assertNotNull(viewer.sizes.instance);
        // With sizes switched on, the dimension model reaches past the closet's width.
        assertTrue(size(viewer.sizes.instance).x > project.closetWidth);
        // the project's corp texture, loaded through the viewer's AssetManager, is on the closet's material
        AdvTextureAttribute corp = (AdvTextureAttribute) viewer.closet.instance.getMaterial("corpMaterial").get(AdvTextureAttribute.TEXTURE_TYPE);
        assertSame(AppState.instance.viewerGlobals.assetManager.get(project.corpColor.getImg()), corp.textureDescription.texture);
    }

    @Test
    public void closetSizeChangeRebuildsTheCloset() {
        ModelInstance before = viewer.closet.instance;
        AppState.instance.project.closetWidth = 1800;
        AppState.instance.notifyListeners(Actions.CLOSET_SIZE_CHANGED);
        frames();
        // A new ModelInstance shows that the closet was rebuilt rather than edited in place.
        assertNotSame(before, viewer.closet.instance);
        assertEquals(1800, size(viewer.closet.instance).x, 1f);
    }

    @Test
    public void switch3dSwapsTheCamera() {
        // A perspective camera is the starting view, and action_3d toggles it each time it is
        // chosen.
        assertTrue(viewer.camera instanceof PerspectiveCamera);
        activity.onOptionsItemSelected(menuItem(R.id.action_3d));
        frames();
        assertTrue(viewer.camera instanceof OrthographicCamera);
        activity.onOptionsItemSelected(menuItem(R.id.action_3d));
        frames();
        assertTrue(viewer.camera instanceof PerspectiveCamera);
    }

    /**
     * Sends a down and an up 50 ms apart at one point, then idles so that selection handling runs.
     */
    private void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        frames();
    }

    @Test
    public void tapSelectsAModuleAndTapOnEmptySpaceClearsTheSelection() {
        ShelfModule shelf = new ShelfModule();
        shelf.moduleId = 51;
        shelf.axis = "x";
        shelf.setSize(600, 20, 400);
        // Placing a module must not select it, as the next assertion checks.
        KitchenViewer.placeModule(shelf);
        frames();
        assertNull(AppState.instance.selectedObject);

        View view = activity.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        // Aims at the shelf's middle: 10 above its base, half of its 20 thickness, and z 200, half
        // of its 400 depth.
        Vector3 onShelf = viewer.camera.project(new Vector3(shelf.getX(), shelf.y + 10, 200));
        // camera.project counts y up from the bottom, while touch y counts down from the top, so
        // it is flipped.
        tap(view, onShelf.x, view.getHeight() - onShelf.y);
        assertSame(shelf, AppState.instance.selectedObject);

        // A point 5 px from the top-left corner is taken to hit nothing, and that clears the
        // selection.
        tap(view, 5, 5);
        assertNull(AppState.instance.selectedObject);
    }

    @Test
    public void aDrawersSidesStandAtItsOuterEdges() {
        DrawerModule drawer = new DrawerModule();
        drawer.setSize(600, 200, 400);
        KitchenViewer.placeModule(drawer);
        frames();
        // Only vertices behind the front count, so the front panel cannot widen the measured
        // extent.
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE;
        for (Mesh mesh : drawer.instance.model.meshes) {
            // getVertexSize is in bytes, so dividing by 4 gives floats per vertex; x and z are
            // read as the first and third floats of each vertex.
            int stride = mesh.getVertexSize() / 4;
            float[] vertices = mesh.getVertices(new float[mesh.getNumVertices() * stride]);
            for (int i = 0; i < vertices.length; i += stride) {
                // For a depth of 400 this keeps vertices with z below -100.
                if (vertices[i + 2] < -drawer.getD() / 4) {     // the back half, behind the front
                    minX = Math.min(minX, vertices[i]);
                    maxX = Math.max(maxX, vertices[i]);
                }
            }
        }
        // The sides must reach exactly ±w/2, that is ±300 for this 600-wide drawer.
        assertEquals(-drawer.getW() / 2, minX, 0.01f);
        assertEquals(drawer.getW() / 2, maxX, 0.01f);
    }

    @Test
    public void oneFingerDragOrbitsTheCamera() {
        View view = activity.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        // Starting at a quarter of the width leaves room to drag another quarter to the right.
        float x = view.getWidth() * 0.25f, y = view.getHeight() * 0.1f;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // a quarter of the screen width turns the camera a quarter turn around the closet
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, x + view.getWidth() * 0.25f, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, x + view.getWidth() * 0.25f, y, 0));
        frames();
        // After the quarter turn the camera lies on the x axis, 4000 from the centre at height
        // 1300 with z 0. The abs leaves the direction of the turn open.
        assertEquals(4000, Math.abs(viewer.camera.position.x), 1f);
        assertEquals(1300, viewer.camera.position.y, 1f);
        assertEquals(0, viewer.camera.position.z, 1f);
    }

    @Test
    public void roomFollowsTheProjectsNiches() {
        ModelInstance before = viewer.room.modelInstance;
        // Index count of the first mesh part; turning on the left niche must exactly double it.
        int backWall = before.nodes.get(0).parts.get(0).meshPart.size;
        AppState.instance.project.leftNiche = true;
        AppState.instance.project.leftWall = 1500;
        AppState.instance.notifyListeners(Actions.ROOM_SIZE_CHANGED);
        frames();
        assertEquals(2 * backWall, viewer.room.modelInstance.nodes.get(0).parts.get(0).meshPart.size);
        // The room's depth becomes the left wall's 1500 plus one wall thickness.
        assertEquals(1500 + Room.WALL, size(viewer.room.modelInstance).z, 1f);
    }

    @Test
    public void sizesFollowTheToggleAndTheGridSize() {
        Array<Renderable> renderables = new Array<>();
        // Pool is abstract, so a pool that makes plain Renderables is supplied inline.
        Pool<Renderable> pool = new FlushablePool<Renderable>() {
            @Override
            protected Renderable newObject() {
                return new Renderable();
            }
        };
        viewer.sizes.getRenderables(renderables, pool);
        // With sizes off, nothing is drawn. The array is not cleared before the next call, which
        // is sound only because this call adds nothing.
        assertEquals(0, renderables.size);

        activity.onOptionsItemSelected(menuItem(R.id.action_sizes));
        frames();
        viewer.sizes.getRenderables(renderables, pool);
        assertTrue(renderables.size > 0);
        float height = size(viewer.sizes.instance).y;

        AppState.instance.gridSize = 8;
        AppState.instance.notifyListeners(Actions.SIZES_NEED_UPDATE);
        frames();
        // A grid size of 8 must set the label font scale to exactly 2 and make the dimension model
        // taller than before.
        assertEquals(2f, viewer.sizes.font.getData().scaleY, 0f);
        assertTrue(size(viewer.sizes.instance).y > height);
    }

    @Test
    public void closingTheScreenDisposesTheViewer() {
        // A second activity is built so that its viewer's listener entry can be tracked on its
        // own.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        frames();
        KitchenViewer second = controller.get().getKitchenViewer();
        assertTrue(AppState.instance.listeners.contains(second));
        controller.get().finish();
        controller.pause().stop().destroy();
        // Destroying the activity must unregister its viewer, or AppState would keep notifying a
        // disposed viewer.
        assertFalse(AppState.instance.listeners.contains(second));
    }
}
