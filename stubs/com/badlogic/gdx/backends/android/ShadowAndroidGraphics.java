/*
 * Stand-in, under Robolectric, for the EGL surface and GL thread of libGDX's AndroidGraphics (a host part:
 * they need a device's GPU). See the class comment.
 */
package com.badlogic.gdx.backends.android;

import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.surfaceview.GLSurfaceView20;
import com.badlogic.gdx.backends.android.surfaceview.ResolutionStrategy;
import com.badlogic.gdx.graphics.Cubemap;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureArray;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.GLVersion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Stands in, under Robolectric, for the EGL surface and the GL thread of libGDX's AndroidGraphics, which
 * need a device: there the GLSurfaceView's thread creates the surface, calls onSurfaceCreated and
 * onSurfaceChanged (which create and resize the ApplicationListener) and then onDrawFrame for every
 * requested frame. Here the surface is created once the view is attached to a window and laid out, the
 * GL is StandInGL, and every frame runs on the main Looper, so Robolectric's idle loop runs them: one
 * frame per requestRendering, or a frame every 16 ms while rendering is continuous. pause() and destroy()
 * run the pause / dispose frame at once instead of waiting for a GL thread.
 * Registered in src/test/resources/robolectric.properties (shadows=, instrumentedPackages=).
 */
@Implements(value = AndroidGraphics.class, isInAndroidSdk = false)
public class ShadowAndroidGraphics {

    @RealObject private AndroidGraphics graphics;

    public final StandInGL gl = new StandInGL();
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean surface, paused, framePosted, continuous = true;
    private int surfaceWidth, surfaceHeight;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            framePosted = false;
            if (!surface || paused) return;
            graphics.onDrawFrame(gl.gl10);
            if (continuous) postFrame();
        }
    };

    @Implementation
    protected boolean checkGL20() {
        return true;
    }

    /** The view without a renderer thread; its window and layout stand for the EGL surface. */
    @Implementation
    protected GLSurfaceView20 createGLSurfaceView(AndroidApplicationBase application, ResolutionStrategy resolutionStrategy) {
        GLSurfaceView20 view = new GLSurfaceView20(application.getContext(), resolutionStrategy);
        view.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> main.post(() -> surfaceChanged(v)));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                main.post(() -> surfaceChanged(v));
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                surface = false;
            }
        });
        return view;
    }

    private void surfaceChanged(View view) {
        int width = view.getWidth(), height = view.getHeight();
        if (!view.isAttachedToWindow() || width == 0 || height == 0) return;
        if (!surface) {
            surface = true;
            graphics.onSurfaceCreated(gl.gl10, null);
        } else if (width == surfaceWidth && height == surfaceHeight) {
            return;
        }
        surfaceWidth = width;
        surfaceHeight = height;
        graphics.onSurfaceChanged(gl.gl10, width, height);
        postFrame();
    }

    /** AndroidGraphics.onSurfaceCreated less its EGL context lookup, which needs the device's EGL. */
    @Implementation
    protected void onSurfaceCreated(GL10 gl10, EGLConfig config) {
        setupGL(gl10);
        graphics.updatePpi();
        graphics.updateSafeAreaInsets();
        Mesh.invalidateAllMeshes(graphics.app);
        Texture.invalidateAllTextures(graphics.app);
        Cubemap.invalidateAllCubemaps(graphics.app);
        TextureArray.invalidateAllTextureArrays(graphics.app);
        ShaderProgram.invalidateAllShaderPrograms(graphics.app);
        FrameBuffer.invalidateAllFrameBuffers(graphics.app);
        Display display = graphics.app.getWindowManager().getDefaultDisplay();
        graphics.width = display.getWidth();
        graphics.height = display.getHeight();
        graphics.lastFrameTime = System.nanoTime();
        gl10.glViewport(0, 0, graphics.width, graphics.height);
    }

    @Implementation
    protected void setupGL(GL10 gl10) {
        GL20 gl20 = gl.gl20;
        graphics.glVersion = new GLVersion(Application.ApplicationType.Android, gl20.glGetString(GL20.GL_VERSION),
                gl20.glGetString(GL20.GL_VENDOR), gl20.glGetString(GL20.GL_RENDERER));
        graphics.gl20 = gl20;
        Gdx.gl = gl20;
        Gdx.gl20 = gl20;
    }

    @Implementation
    protected void logConfig(EGLConfig config) {
    }

    @Implementation
    protected void requestRendering() {
        postFrame();
    }

    private void postFrame() {
        if (!surface || paused || framePosted) return;
        framePosted = true;
        if (continuous) main.postDelayed(frame, 16);
        else main.post(frame);
    }

    @Implementation
    protected void setContinuousRendering(boolean isContinuous) {
        continuous = AndroidGraphics.enforceContinuousRendering || isContinuous;
        postFrame();
    }

    @Implementation
    protected boolean isContinuousRendering() {
        return continuous;
    }

    @Implementation
    protected void onPauseGLSurfaceView() {
        paused = true;
    }

    @Implementation
    protected void onResumeGLSurfaceView() {
        paused = false;
        postFrame();
    }

    @Implementation
    protected void pause() {
        synchronized (graphics.synch) {
            if (!graphics.running) return;
            graphics.running = false;
            graphics.pause = true;
        }
        runLifecycleFrame();
    }

    @Implementation
    protected void destroy() {
        synchronized (graphics.synch) {
            graphics.running = false;
            graphics.destroy = true;
        }
        runLifecycleFrame();
    }

    /** The frame that delivers pause / dispose to the listener, run now as the GL thread would before returning. */
    private void runLifecycleFrame() {
        if (surface) {
            graphics.onDrawFrame(gl.gl10);
        } else {
            graphics.pause = false;
            graphics.destroy = false;
        }
    }
}
