// Test stand-in for the phone's GPU: a Robolectric shadow of libGDX's com.badlogic.gdx.backends.android.AndroidGraphics
// (needs instrumentedPackages = "com.badlogic.gdx.backends.android"). The real checkGL20() and onSurfaceCreated() call EGL
// and GLES natives; here checkGL20 answers true and onSurfaceCreated installs a GL20 that draws nothing but reports
// shaders compiled, programs linked and hands out distinct object ids. Everything else (onSurfaceChanged, onDrawFrame,
// textures, fonts, input) is the real libGDX code.
package com.mygdx.catte;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.GLVersion;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
    @RealObject AndroidGraphics real;
    /**
     * All proxies share this counter, so ids never repeat across surfaces, unlike per-context GL
     * ids.
     */
    static int lastId;

    @Implementation
    protected boolean checkGL20() {
        return true;
    }

    /** What the real one does, minus EGL: set up GL, read the display metrics, start the frame clock. */
    @Implementation
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GL20 gl20 = standInGL();
        ReflectionHelpers.setField(real, "gl20", gl20);
        ReflectionHelpers.setField(real, "glVersion", new GLVersion(Application.ApplicationType.Android, "2.0", "stand-in", "stand-in"));
        Gdx.gl = Gdx.gl20 = gl20;
        ReflectionHelpers.callInstanceMethod(real, "updatePpi");
        ReflectionHelpers.setField(real, "lastFrameTime", System.nanoTime());
    }

    /** A GL20 that does nothing: compile/link status 1, glGen and glCreate give new ids, other queries 0 or "". */
    public static GL20 standInGL() {
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, (p, m, a) -> {
            String n = m.getName();
            Class<?> r = m.getReturnType();
            if (n.equals("glGetShaderiv") || n.equals("glGetProgramiv")) {
                int pname = (Integer) a[1];
                ((IntBuffer) a[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
            } else if (n.startsWith("glGen") && a != null && a.length == 2 && a[1] instanceof IntBuffer) {
                IntBuffer ids = (IntBuffer) a[1];
                for (int i = 0; i < (Integer) a[0]; i++) ids.put(ids.position() + i, ++lastId);
            }
            // Queries like glGetIntegerv leave their buffer untouched, where real GL fills it.
            if (r == int.class) return n.startsWith("glGen") || n.startsWith("glCreate") ? ++lastId : 0;
            if (r == boolean.class) return false;
            if (r == float.class) return 0f;
            if (r == String.class) return "";
            return null;
        });
    }
}
