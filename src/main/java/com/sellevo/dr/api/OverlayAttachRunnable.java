package com.sellevo.dr.api;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * 在界面上添加1像素的GL视图以读取GPU型号
 */
final class OverlayAttachRunnable implements Runnable {
    private final Activity activity;

    OverlayAttachRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content == null || DeviceInfo.glView != null) {
            return;
        }
        DeviceInfo.glView = new GlInfoView(activity, new GlInfoReporter(activity, content));
        content.addView(DeviceInfo.glView, new ViewGroup.LayoutParams(1, 1));
    }
}
