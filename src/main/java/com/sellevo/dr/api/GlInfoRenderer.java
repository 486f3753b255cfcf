/*
 * A GLSurfaceView renderer whose only job is to read the GL_RENDERER string when the GL surface is
 * created and pass it to its GlInfoReporter. The frame and resize callbacks do nothing.
 */
package com.sellevo.dr.api;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class GlInfoRenderer implements GLSurfaceView.Renderer {

    public GlInfoRenderer(GlInfoReporter reporter) {
        this.reporter = reporter;
    }

    private GlInfoReporter reporter;

    @Override
    public final void onDrawFrame(GL10 gl) {
    }

    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    private StringBuffer glInfo;

    @Override
    public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // This runs on the GL thread, so the string is handed to the reporter, which moves it onto
        // a handler.
        this.glInfo = new StringBuffer();
        glInfo.append(gl.glGetString(GL10.GL_RENDERER));
        reporter.report(glInfo.toString());
    }

}
