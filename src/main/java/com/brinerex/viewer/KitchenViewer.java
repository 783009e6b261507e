/*
 * Draws a closet scene of room, closet, modules, doors, selection and size labels with libGDX,
 * only when a frame is requested, and turns touches into drags on the container of the active tab.
 * create() builds the batch and camera, turns off continuous rendering and registers for state
 * events. onStateChanged sets dirty flags on the renderables and requests a frame, and render()
 * draws them. For input, touchDown casts a pick ray through getRayPlaneHit into startDrag,
 * touchDragged feeds dragTo, and touchUp ends the drag, clearing the selection when the touch
 * neither moved nor grabbed anything.
 */
package com.brinerex.viewer;

import static android.opengl.GLES20.GL_COLOR_BUFFER_BIT;
import static android.opengl.GLES20.GL_DEPTH_BUFFER_BIT;
import static android.opengl.GLES20.glClear;
import static android.opengl.GLES20.glClearColor;
import static android.opengl.GLES20.glLineWidth;
import static android.opengl.GLES20.glViewport;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.Shader;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.environment.DirectionalLight;
import com.badlogic.gdx.graphics.g3d.shaders.BaseShader;
import com.badlogic.gdx.graphics.g3d.shaders.DefaultShader;
import com.badlogic.gdx.graphics.g3d.utils.DefaultShaderProvider;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Plane;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.Ray;
import com.brinerex.AppState;
import com.brinerex.data.model.ItemColorModel;
import com.brinerex.listeners.StateChangedListener;
import com.brinerex.utils.ClosetSectionsSplitter;
import com.brinerex.viewer.camera.CameraController2D;
import com.brinerex.viewer.camera.CameraController3D;
import com.brinerex.viewer.camera.CameraControllerBase;
import com.brinerex.viewer.modules.Module;
import com.brinerex.viewer.renderables.Closet;
import com.brinerex.viewer.renderables.Doors;
import com.brinerex.viewer.renderables.Modules;
import com.brinerex.viewer.renderables.Room;
import com.brinerex.viewer.renderables.Selection;
import com.brinerex.viewer.renderables.Sizes;

import java.util.Comparator;
import java.util.List;

public class KitchenViewer extends ApplicationAdapter implements InputProcessor, StateChangedListener {

    // General
    public Environment environment;
    public Camera camera;
    public CameraControllerBase cameraController;
    public ModelBatch modelBatch;
    public DirectionalLight directionalLight;
    /**
     * Not created in this class: the touch handlers write into it, so it must be assigned before
     * input arrives.
     */
    public Vector2 touchPosition;
    /**
     * True while the current touch has neither moved nor grabbed an object; touchUp reads it to
     * decide whether a plain tap should clear the selection.
     */
    public boolean dragStarted;
    public ViewerGlobals globals;

    // Renderables
    public Room room;
    /**
     * The renderables are not created here either; create() already calls sizes.init(), so all of
     * them must be set before create() runs.
     */
    public Closet closet;
    public Doors doors;
    public Selection selection;
    public Modules modules;
    public Sizes sizes;

    /**
     * Returns early if the module is already in the project, so it is never added twice. The
     * module is added before MODULE_ADDED is sent, so the arrange() run by onStateChanged already
     * sees it. Example: a chosen section spanning x 100..700 and y 0..800 gives the position (400,
     * 400, 20).
     */
    public static void placeModule(Module m) {
        final AppState appState = AppState.instance;
        if (appState.project.modules.contains(m)) return;
        List<ClosetSectionsSplitter.Section> list = ClosetSectionsSplitter.INSTANCE.splitSections();
        // modules along the x axis go into the tallest section, all others into the widest one
        final ClosetSectionsSplitter.Section section = m.axis.equals("x") ?
                list.stream().max(Comparator.comparingDouble(a -> a.toRectangle().height)).orElse(null) :
                list.stream().max(Comparator.comparingDouble(a -> a.toRectangle().width)).orElse(null);
        appState.project.modules.add(m);
        Rectangle sectionBounds = section.toRectangle();
        Vector2 center = new Vector2();
        center.x = sectionBounds.x + sectionBounds.width / 2f;
        center.y = sectionBounds.y + sectionBounds.height / 2f;
        m.setPosition(new Vector3(center.x, center.y, 20));

        appState.notifyListeners(Actions.MODULE_ADDED);
    }

    /**
     * Order matters: sizes and the batch must exist before the first frame, and modules are
     * arranged once because no state event has arrived yet.
     */
    @Override
    public void create() {
        sizes.init();
        setupModelBatch();
        setupCamera();
        Gdx.graphics.setContinuousRendering(false);
        AppState.instance.addListener(this);

        modules.arrange(null, null);
    }

    /**
     * Uses a strong grey ambient light plus a weak directional light, whose direction render()
     * replaces every frame with the camera direction.
     */
    private void setupModelBatch(){
        environment = new Environment();
        ColorAttribute ambient = new ColorAttribute(ColorAttribute.AmbientLight);
        ambient.color.set(0.8f, 0.8f, 0.8f, 1f);
        environment.set(ambient);

        DirectionalLight directionalLight = new DirectionalLight();
        directionalLight.color.set(0.3f, 0.3f, 0.3f, 1f);
        directionalLight.direction.set(-0.1f, 0.1f, 1.0f).nor();
        environment.add(directionalLight);
        this.directionalLight = directionalLight;

        // Each renderable gets a MainShader whose light counts match the environment, one
        // directional light and no point or spot lights, with the UV-scale uniform registered on
        // top.
        DefaultShaderProvider shaderProvider = new DefaultShaderProvider() {
            @Override
            public Shader createShader(Renderable renderable) {
                DefaultShader.Config config = new MainShader.Config();
                config.numPointLights = 0;
                config.numDirectionalLights = 1;
                config.numSpotLights = 0;
                config.vertexShader = Gdx.files.internal("shaders/viewer.vertex.glsl").readString();
                config.fragmentShader = Gdx.files.internal("shaders/viewer.fragment.glsl").readString();
                BaseShader shader = new MainShader(renderable, config);
                shader.register(MainShader.Inputs.DIFFUSE_UV_SCALE, MainShader.Setters.SCALE_UV_SETTER);
                return shader;
            }
        };
        modelBatch = new ModelBatch(shaderProvider);
    }

    /**
     * Also runs on SCENE_MODE_CHANGED, where it replaces both the camera and the input processor.
     * moduleIndex 1 selects the orthographic 2D camera, and any other value selects the
     * perspective 3D camera.
     */
    public void setupCamera() {
        int w = Gdx.graphics.getWidth();
        int h = Gdx.graphics.getHeight();

        CameraControllerBase controller;

        if(AppState.instance.moduleIndex == 1) {
            OrthographicCamera c = new OrthographicCamera();
            camera = c;
            c.zoom = 1;
            c.viewportWidth = w;
            c.viewportHeight = h;
            c.near = 0f;
            c.update();

            // The zoom of 5 is not applied until the next camera.update(), which render() makes at
            // the start of every frame.
            c.zoom = 5f;
            controller = new CameraController2D(c);
            camera.position.set(0, 1300, 4000);
        } else {
            PerspectiveCamera c = new PerspectiveCamera(67, w, h);
            camera = c;
            controller = new CameraController3D(c);
            camera.position.set(0, 1300, 4000);
            c.lookAt(0, 500, 0);
        }

        // These clip distances apply to both camera kinds and override the near value set above.
        camera.near = 500;
        camera.far = 20000;

        controller.panSpeed = 1;
        controller.zoomSpeed = 5;
        cameraController = controller;

        // The viewer comes first in the multiplexer, so a handler that returns true keeps the
        // event from the camera controller.
        Gdx.input.setInputProcessor(new InputMultiplexer(this, controller));
    }

    @Override
    public void dispose() {
        if(modelBatch != null) {
            modelBatch.dispose();
        }
        // Unregistering stops state events from reaching a disposed viewer.
        AppState.instance.listeners.remove(this);
    }

    @Override
    public void resize(int width, int height) {
        // The camera matrices are not recomputed here; the requested frame calls camera.update()
        // before drawing.
        camera.viewportWidth = width;
        camera.viewportHeight = height;
        glViewport(0, 0, width, height);
        Gdx.graphics.requestRendering();
    }

    @Override
    public void render() {
        // With continuous rendering off, a new frame is requested while assets are still loading,
        // so loading keeps making progress without any input.
        if (!globals.assetManager.update()) Gdx.graphics.requestRendering();

        camera.update();

        if (directionalLight != null) {
            // The light points where the camera looks, so the faces that face the viewer are
            // always lit.
            directionalLight.direction.set(camera.direction);
        }

        // This stores a reference, so cursorPosition follows every later camera move without being
        // assigned again.
        AppState.instance.cursorPosition = camera.position;

        glClear(GL_DEPTH_BUFFER_BIT | GL_COLOR_BUFFER_BIT);
        glClearColor(1, 1, 1, 1);
        glLineWidth(3f);

        // room.init() runs every frame, before the room instance is handed to the batch.
        room.init();
        modelBatch.begin(camera);
        modelBatch.render(room.modelInstance, environment);
        modelBatch.render(closet, environment);
        modelBatch.render(modules, environment);
        modelBatch.render(doors, environment);
        modelBatch.render(selection, environment);

        glLineWidth(2f);
        // Size labels are drawn without the environment and with a thinner line width.
        modelBatch.render(sizes);
        modelBatch.end();

        ScreenshotFactoryKt.makeScreenshot();
    }

    @Override
    public void pause() {
        // Requests a frame on pause so the view is drawn again when rendering resumes.
        Gdx.graphics.requestRendering();
    }

    @Override
    public void onStateChanged(Actions action) {
        // Broad changes mark every module, the room, the closet, the doors and the sizes as stale;
        // the renderables rebuild on the next frame. Narrower events only rearrange the modules
        // and/or rebuild the sizes.
        switch (action) {
            case UPDATE_ALL:
            case PROJECT_LOADED:
            case VIEW_MODE_CHANGED:
            case CLOSET_SIZE_CHANGED:
                for(Module m : modules.getModules()) {
                    m.update = true;
                }
                room.needsUpdate = true;
                closet.needsUpdate = true;
                doors.needsRebuild = true;
                sizes.needsRebuild = true;
                modules.arrange(null, null);
                break;
            case SCENE_MODE_CHANGED:
                setupCamera();
                break;
            case MODULE_DELETED:
                modules.arrange(null, null);
                sizes.needsRebuild = true;
                break;
            case ROOM_SIZE_CHANGED:
                room.needsUpdate = true;
                break;
            case SIZES_NEED_UPDATE:
                float gridSize = AppState.instance.gridSize;
                // The label font scales with the grid: a gridSize of 8 gives a scale of 2.
                sizes.font.getData().setScale(gridSize / 4, gridSize / 4);
                sizes.needsRebuild = true;
                break;
            case MODULE_SIZE_CHANGED:
            case MODULE_MOVED:
            case SIZES_MODE_CHANGED:
            case MODULE_ADDED:
                modules.arrange(null, null);
                sizes.needsRebuild = true;
                break;
        }

        // Guards the redraw request for calls made when the libGDX backend has not set
        // Gdx.graphics.
        if (Gdx.graphics != null) {
            Gdx.graphics.requestRendering();
        }
    }

    @Override public boolean keyDown(int keycode) {
        return false;
    }

    @Override public boolean keyUp(int keycode) {
        return false;
    }

    @Override public boolean keyTyped(char character) {
        return false;
    }

    @Override public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    /**
     * Tab 0 drags modules and tab 1 drags doors; any other tab returns null, and the touch
     * handlers then ignore the input.
     */
    public final DragContainer getActiveContainer() {
        int tabIndex = AppState.instance.tabIndex;
        if(tabIndex == 0) return modules;
        else if(tabIndex == 1) return doors;
        return null;
    }

    @Override public boolean touchDown(int x, int y, int pointer, int button) {
        dragStarted = true;
        touchPosition.x = x;
        touchPosition.y = y;

        DragContainer container = getActiveContainer();
        if(container == null) return false;

        // Further fingers are claimed only while a drag is running, so they cannot move the camera
        // in the middle of a drag.
        if(pointer > 0){
            return container.isDragging();
        }

        Ray ray = camera.getPickRay(x, y);
        Vector3 hit = getRayPlaneHit(ray);
        if(hit != null) {
            container.startDrag(camera, ray, hit);
        }

        // If startDrag grabbed nothing, the touch stays a tap candidate, and touchUp will then
        // clear the selection.
        dragStarted = container.dragObject == null;
        // Returning true while dragging keeps the controller from panning.
        return container.isDragging();
    }

    @Override public boolean touchUp(int x, int y, int pointer, int button) {
        DragContainer container = getActiveContainer();
        if (container != null)
            container.endDrag();
        // Only a touch that neither moved nor grabbed an object clears the selection.
        if (dragStarted) {
            AppState.instance.setSelectedObject(null);
        }
        // Returns false so the camera controller also receives the release.
        return false;
    }

    @Override public boolean touchCancelled(int x, int y, int pointer, int button) {
        touchUp(x, y, pointer, button);
        return false;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        // Repeated events at the same pixel are ignored, so they do not cancel the tap state.
        if(touchPosition.x == x && touchPosition.y == y) return false;
        dragStarted = false;
        touchPosition.x = x;
        touchPosition.y = y;

        DragContainer container = getActiveContainer();
        if(container == null || pointer != 0 || !container.isDragging()) return false;

        int multiPointers = 0;
        // Checks pointers 0 to 4. As soon as two of them are down, the event goes to the
        // controller for a multi-touch gesture.
        for (int i = 0; i < 5; i++) {
            if (Gdx.input.isTouched(i))
                multiPointers++;
            if (multiPointers > 1)
                return false;
        }

        Ray ray = camera.getPickRay(x, y);
        Vector3 hit = getRayPlaneHit(ray);
        if(hit != null) {
            container.dragTo(hit);
            container.dragged = true;
        }

        // The event is consumed even when the ray misses both planes, so the camera does not pan
        // during a drag.
        return true;
    }

    // Intersects the ray with the front plane and the floor plane that face the camera
    // and returns the hit nearest to the camera, or null.
    public final Vector3 getRayPlaneHit(Ray ray) {
        final Vector3 tmp = new Vector3();

        AppState appState = AppState.instance;
        // Modules are dragged on the plane z = 0, and doors on the front face of the closet at z =
        // closetDepth.
        float depth = appState.tabIndex == 0 ? 0 : appState.project.closetDepth;
        final Plane[] planes = {
                new Plane(Vector3.Z, new Vector3(0f, 0f, depth)),
                new Plane(Vector3.Y, Vector3.Zero),
        };

        Vector3 best = null;
        float bestDist = Float.MAX_VALUE;
        for (final Plane plane : planes) {
            // This is the signed distance of the camera from the plane. For a front plane at depth
            // 600, d is -600, so a camera at z 4000 gives 3400, which counts as Front.
            float cameraDist = plane.normal.dot(camera.position) + plane.d;

            Plane.PlaneSide side;
            if (cameraDist == 0)
                side = Plane.PlaneSide.OnPlane;
            else if (cameraDist < 0)
                side = Plane.PlaneSide.Back;
            else
                side = Plane.PlaneSide.Front;

            // A plane whose back faces the camera is skipped; for example, the floor is skipped
            // once the camera goes below y = 0.
            if(side != Plane.PlaneSide.Back) {
                if (!Intersector.intersectRayPlane(ray, plane, tmp)) {
                    continue;
                }

                float dist = camera.position.dst(tmp);
                if (bestDist > dist) {
                    // tmp is reused for every plane, so the best hit is copied into a new vector.
                    best = new Vector3();
                    best.set(tmp);
                    bestDist = dist;
                }
            }
        }
        return best;
    }

    /**
     * x and y are screen coordinates. A point that misses both planes changes nothing and requests
     * no redraw.
     */
    public final void applyColorAtPoint(ItemColorModel item, float x, float y) {
        Ray ray = camera.getPickRay(x, y);
        Vector3 hit = getRayPlaneHit(ray);
        if(hit == null) {
            return;
        }

        Door3D door = doors.doorAt(hit);
        if(door != null){
            // The previous target gets its saved color back first, so only one door or section
            // shows a preview color at a time.
            if(doors.colorTarget != null) {
                doors.colorTarget.restoreColor();
                doors.colorTarget = null;
            }

            // convert the hit into the door's local coordinates
            Vector3 doorPosition = new Vector3();
            door.instance.transform.getTranslation(doorPosition);

            hit.sub(doorPosition);
            // Moves the origin from the door's translation to half a door width to its left.
            // Example: a door at x 300 with width 600 and a hit at x 100 gives -200 + 300 = 100.
            hit.x += 0.5f * doors.doorWidth;

            IColorChange change = door.findSection(hit);
            // If no section contains the hit, the whole door becomes the target.
            if(change == null) change = door;
            doors.colorTarget = change;
            // The current color is saved before setColor so that a later restoreColor can bring it
            // back.
            change.saveColor();

            doors.colorTarget.setColor(item);
        }
        Gdx.graphics.requestRendering();

    }
}
