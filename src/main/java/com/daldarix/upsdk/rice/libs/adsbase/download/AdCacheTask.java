package com.daldarix.upsdk.rice.libs.adsbase.download;

import android.content.Context;
import android.content.Intent;

import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsRequestInfo;
import com.daldarix.upsdk.rice.libs.core.app.AppUtils;
import com.daldarix.upsdk.rice.libs.core.net.download.task.DownloadTask;

import java.io.File;

/**
 * 下载好的安装包：请求要求自动安装时打开系统安装界面
 */
class AdCacheTask implements Runnable {

    private final Context appContext;
    private final DownloadTask task;

    AdCacheTask(Context context, DownloadTask task) {
        this.appContext = context.getApplicationContext();
        this.task = task;
    }

    @Override
    public void run() {
        try {
            JsRequestInfo requestInfo = (JsRequestInfo) task.getTag(-1);
            File file = task.getSaveFile();
            if (requestInfo != null && requestInfo.isAutoInstall() && file != null && file.isFile()) {
                Intent intent = AppUtils.getInstallIntent(file.getPath());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appContext.startActivity(intent);
            }
        } catch (Throwable e) {
        }
    }
}
