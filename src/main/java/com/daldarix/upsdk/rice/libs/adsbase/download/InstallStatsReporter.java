package com.daldarix.upsdk.rice.libs.adsbase.download;

import android.content.Context;

import com.daldarix.upsdk.rice.libs.adsbase.download.listener.InstallListener;
import com.daldarix.upsdk.rice.libs.adsbase.event.report.stats.StatsReporter;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsRequestInfo;
import com.daldarix.upsdk.rice.libs.core.net.download.error.DownloadError;
import com.daldarix.upsdk.rice.libs.core.net.download.listener.TaskListener;
import com.daldarix.upsdk.rice.libs.core.net.download.task.DownloadTask;

/**
 * 安装效果统计：已下载的应用安装成功后上报（事件 3），服务器据此发放积分
 */
class InstallStatsReporter implements TaskListener, InstallListener {

    private Context appContext;

    InstallStatsReporter(Context context) {
        appContext = context.getApplicationContext();
    }

    @Override
    public void onStart(String packageName, DownloadTask task) {
        JsRequestInfo requestInfo = (JsRequestInfo) task.getTag(-1);
        if (requestInfo != null) {
            StatsReporter.report(appContext, requestInfo.getPayload(), 3);
        }
    }

    @Override
    public void onFinish(String packageName, DownloadTask task) {
    }

    @Override
    public void onTaskQueued(DownloadTask task) {
    }

    @Override
    public void onTaskStart(DownloadTask task) {
    }

    @Override
    public void onTaskProgress(DownloadTask task, long totalDownloaded, long totalSize, int percent, long delta, long elapsedMs) {
    }

    @Override
    public void onTaskStopped(DownloadTask task, long totalDownloaded, long totalSize, int percent) {
    }

    @Override
    public void onTaskFailed(DownloadTask task, DownloadError error) {
    }

    @Override
    public void onTaskComplete(DownloadTask task) {
    }

    @Override
    public void onTaskEnd(DownloadTask task) {
    }
}
