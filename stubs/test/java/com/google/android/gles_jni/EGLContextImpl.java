// Stand-in phone, test class path only: android-all's EGLContextImpl builds a native GLImpl,
// which EGL10.EGL_NO_CONTEXT would load; this one holds only its handle.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
    long mEGLContext;

    public EGLContextImpl(long ctx) {
        mEGLContext = ctx;
    }

    @Override
    public GL getGL() {
        return null;
    }
}
