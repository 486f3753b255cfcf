package com.sellevo.dr.util;

import android.content.Context;

/**
 * 读取应用的meta-data信息
 */
final class AppTask implements Runnable {
    private final Context context;
    private final String packageName;

    AppTask(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public final void run() {
        Logger.log("AppTask", packageName + " meta-data: " + DRUtil.getMetaData(context, packageName));
    }
}
