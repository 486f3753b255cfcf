package com.daldarix.upsdk.rice.libs.adsbase.download;

import android.content.Context;

import com.daldarix.upsdk.rice.libs.adsbase.download.listener.InstallListener;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsCallbackItem;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsRequestInfo;
import com.daldarix.upsdk.rice.libs.adsbase.js.script.ScriptRunner;
import com.daldarix.upsdk.rice.libs.core.net.download.error.DownloadError;
import com.daldarix.upsdk.rice.libs.core.net.download.listener.TaskListener;
import com.daldarix.upsdk.rice.libs.core.net.download.task.DownloadTask;
import com.daldarix.upsdk.utils.device.StringUtils;

import org.json.JSONObject;

/**
 * 把下载状态回调给发起下载的网页（任务的 -2 标记中的 JsCallbackItem）：
 * 1 开始，2 进度，3 已安装，5 完成，0 失败
 */
class JsEventReporter implements TaskListener, InstallListener {

    private Context appContext;

    JsEventReporter(Context context) {
        appContext = context.getApplicationContext();
    }

    private void report(DownloadTask task, int status, int progress, long speed) {
        try {
            JsRequestInfo requestInfo = (JsRequestInfo) task.getTag(-1);
            JsCallbackItem callback = (JsCallbackItem) task.getTag(-2);
            if (requestInfo != null && callback != null && callback.getFunctionName() != null) {
                JSONObject params = new JSONObject();
                params.put("adId", requestInfo.getAdInfo().getAdId());
                params.put("status", status);
                if (progress >= 0) {
                    params.put("progress", progress);
                }
                if (speed >= 0) {
                    params.put("speed", speed);
                }
                String js = StringUtils.getScriptPrefix() + callback.getFunctionName() + "("
                        + callback.getRequestCode() + "," + params + ")";
                ScriptRunner.getInstance().run(callback.getPageUrl(), js);
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void onTaskQueued(DownloadTask task) {
    }

    @Override
    public void onTaskStart(DownloadTask task) {
        report(task, 1, -1, -1);
    }

    @Override
    public void onTaskProgress(DownloadTask task, long totalDownloaded, long totalSize, int percent, long delta, long elapsedMs) {
        report(task, 2, percent, 1000 * delta / elapsedMs);
    }

    @Override
    public void onTaskStopped(DownloadTask task, long totalDownloaded, long totalSize, int percent) {
    }

    @Override
    public void onTaskFailed(DownloadTask task, DownloadError error) {
        report(task, 0, -1, -1);
    }

    @Override
    public void onTaskComplete(DownloadTask task) {
        report(task, 5, -1, -1);
    }

    @Override
    public void onTaskEnd(DownloadTask task) {
        report(task, 5, -1, -1);
    }

    @Override
    public void onStart(String packageName, DownloadTask task) {
        report(task, 3, -1, -1);
    }

    @Override
    public void onFinish(String packageName, DownloadTask task) {
    }
}
