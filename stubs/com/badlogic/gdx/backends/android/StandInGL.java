/*
 * Stand-in for the device's OpenGL ES 2.0 driver (a host part: there is no GPU here). See the class comment.
 */
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stands in for the device's OpenGL ES 2.0 driver (libGDX's GL20, and the GL10 the GLSurfaceView.Renderer
 * callbacks get) where there is no GPU, as under Robolectric. GL objects get ids, shaders compile and
 * programs link, a uniform or attribute has a location when the program's shader sources declare it, and
 * the driver limits are those of a small ES 2.0 device. Nothing is rasterised: draw calls, state changes
 * and uploads are accepted and dropped, and reads give back zeros.
 */
public final class StandInGL implements InvocationHandler {

    public final GL20 gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class}, this);
    public final GL10 gl10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class}, this);

    private int nextId = 1;
    private final Map<Integer, String> sources = new HashMap<>();
    private final Map<Integer, List<Integer>> attached = new HashMap<>();
    private final Map<Integer, Map<String, Integer>> locations = new HashMap<>();
    private final int[] viewport = new int[4];

    @Override
    public synchronized Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "glGenTexture": case "glGenBuffer": case "glGenFramebuffer": case "glGenRenderbuffer":
            case "glCreateProgram": case "glCreateShader":
                return nextId++;
            case "glGenTextures": case "glGenBuffers": case "glGenFramebuffers": case "glGenRenderbuffers": {
                IntBuffer ids = (IntBuffer) args[1];
                for (int i = 0; i < (Integer) args[0]; i++) ids.put(ids.position() + i, nextId++);
                return null;
            }
            case "glShaderSource":
                sources.put((Integer) args[0], (String) args[1]);
                return null;
            case "glAttachShader":
                attached.computeIfAbsent((Integer) args[0], k -> new ArrayList<>()).add((Integer) args[1]);
                return null;
            case "glGetShaderiv": case "glGetProgramiv": {
                int pname = (Integer) args[1];
                boolean ok = pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS || pname == GL20.GL_VALIDATE_STATUS;
                IntBuffer params = (IntBuffer) args[2];
                params.put(params.position(), ok ? GL20.GL_TRUE : 0);
                return null;
            }
            case "glGetUniformLocation":
                return location((Integer) args[0], "uniform", (String) args[1]);
            case "glGetAttribLocation":
                return location((Integer) args[0], "attribute", (String) args[1]);
            case "glGetIntegerv":
                integers((Integer) args[0], (IntBuffer) args[1]);
                return null;
            case "glGetString":
                return string((Integer) args[0]);
            case "glViewport":
                for (int i = 0; i < 4; i++) viewport[i] = (Integer) args[i];
                return null;
            case "glCheckFramebufferStatus":
                return GL20.GL_FRAMEBUFFER_COMPLETE;
            case "toString":
                return "StandInGL";
            case "hashCode":
                return System.identityHashCode(proxy);
            case "equals":
                return proxy == args[0];
        }
        Class<?> type = method.getReturnType();
        if (type == String.class) return "";
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == float.class) return 0f;
        return null;
    }

    /**
     * A location per program and name, handed out when the program's shaders declare the name (the
     * part before any [index] or .field), else -1 as for an unknown name.
     */
    private int location(int program, String kind, String name) {
        Map<String, Integer> names = locations.computeIfAbsent(program, k -> new HashMap<>());
        Integer known = names.get(kind + " " + name);
        if (known != null) return known;
        String base = name.split("[\\[.]")[0];
        Pattern declared = Pattern.compile("\\b" + kind + "\\b[^;]*\\b" + Pattern.quote(base) + "\\b");
        boolean found = false;
        for (int shader : attached.getOrDefault(program, new ArrayList<>())) {
            String source = sources.get(shader);
            if (source != null && declared.matcher(source).find()) found = true;
        }
        int location = found ? names.size() : -1;
        names.put(kind + " " + name, location);
        return location;
    }

    private void integers(int pname, IntBuffer params) {
        int at = params.position();
        switch (pname) {
            case GL20.GL_VIEWPORT:
                for (int i = 0; i < 4; i++) params.put(at + i, viewport[i]);
                return;
            case GL20.GL_MAX_TEXTURE_IMAGE_UNITS: case GL20.GL_MAX_COMBINED_TEXTURE_IMAGE_UNITS:
            case GL20.GL_MAX_VERTEX_ATTRIBS: case GL20.GL_MAX_VARYING_VECTORS:
                params.put(at, 16);
                return;
            case GL20.GL_MAX_TEXTURE_SIZE: case GL20.GL_MAX_RENDERBUFFER_SIZE:
                params.put(at, 4096);
                return;
            case GL20.GL_MAX_VERTEX_UNIFORM_VECTORS: case GL20.GL_MAX_FRAGMENT_UNIFORM_VECTORS:
                params.put(at, 256);
                return;
            default:
                params.put(at, 0);
        }
    }

    private static String string(int name) {
        switch (name) {
            case GL20.GL_VERSION: return "OpenGL ES 2.0 stand-in";
            case GL20.GL_SHADING_LANGUAGE_VERSION: return "OpenGL ES GLSL ES 1.00";
            case GL20.GL_VENDOR: return "stand-in";
            case GL20.GL_RENDERER: return "StandInGL";
            default: return "";
        }
    }
}
