/*
 * The caller that creates the EGL objects fills these fields. destroy tears down whatever exists,
 * unbinding first and then releasing surface, context and display in that order.
 */
package egl;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/** Holds the EGL objects the blur sets up, and releases whatever of them was created. */
public final class EglHelper {
    public EGL10 egl;
    public EGLDisplay eglDisplay;
    public EGLConfig eglConfig;
    public EGLContext eglContext;
    public EGLSurface eglSurface;

    public void destroy() {
        // With no display nothing can be released. A second call also returns here, because the
        // display is nulled at the end.
        if (egl == null || eglDisplay == null || eglDisplay == EGL10.EGL_NO_DISPLAY) {
            return;
        }
        // The surface and context are unbound first so that neither is current when it is
        // destroyed.
        egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        if (eglSurface != null && eglSurface != EGL10.EGL_NO_SURFACE) {
            egl.eglDestroySurface(eglDisplay, eglSurface);
        }
        if (eglContext != null && eglContext != EGL10.EGL_NO_CONTEXT) {
            egl.eglDestroyContext(eglDisplay, eglContext);
        }
        egl.eglTerminate(eglDisplay);
        eglSurface = null;
        eglContext = null;
        eglDisplay = null;
    }
}
