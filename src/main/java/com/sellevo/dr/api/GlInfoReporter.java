/*
 * Takes the renderer string from the GL thread back to AppConfig.mainHandler. It bundles the
 * string with the activity and container so that ReportRunnable can use all three there.
 */
package com.sellevo.dr.api;

import android.app.Activity;
import android.view.ViewGroup;

import com.sellevo.dr.config.AppConfig;

public class GlInfoReporter {
    private Activity activity;
    private ViewGroup container;
    private OverlayAttachRunnable pendingPoster;

    GlInfoReporter(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    /**
     * With this constructor, activity and container stay null when they are passed to
     * ReportRunnable.
     */
    public GlInfoReporter() {
    }

    public void report(String glInfo) {
        AppConfig.mainHandler.post(new ReportRunnable(glInfo, activity, container));
    }
}
