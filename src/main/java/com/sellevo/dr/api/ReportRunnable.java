package com.sellevo.dr.api;

import android.app.Activity;
import android.view.ViewGroup;

import com.sellevo.dr.cache.ConfigStore;
import com.sellevo.dr.config.AppConfig;

/**
 * 保存GPU型号并移除GL视图
 */
final class ReportRunnable implements Runnable {
    private final String glInfo;
    private final Activity activity;
    private final ViewGroup container;

    ReportRunnable(String glInfo, Activity activity, ViewGroup container) {
        this.glInfo = glInfo;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public final void run() {
        AppConfig.gpuModel = glInfo;
        ConfigStore.getInstance().putPreference(activity, "GPU_MODEL", glInfo);
        if (container != null && DeviceInfo.glView != null) {
            container.removeView(DeviceInfo.glView);
            DeviceInfo.glView = null;
        }
    }
}
