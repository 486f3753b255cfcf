/*
 * A GLSurfaceView used only to start a GlInfoRenderer, so that creating its surface triggers one
 * renderer query reported through the given callback.
 */
package com.sellevo.dr.api;

import android.content.Context;
import android.opengl.GLSurfaceView;

public final class GlInfoView extends GLSurfaceView {

    private GlInfoView(Context context) {
        super(context);
    }

    public GlInfoView(Context context, GlInfoReporter callback) {
        super(context);
        this.renderer = new GlInfoRenderer(callback);
        setRenderer(renderer);
    }

    private GlInfoRenderer renderer;
}
