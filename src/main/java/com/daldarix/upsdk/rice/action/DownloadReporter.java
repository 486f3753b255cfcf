/*
 * Turns download-task and install-listener events into JavaScript calls on the page that asked for
 * the ad. Each event is given a numeric status: 1 on task start, 2 on progress, 3 on onStart, 5 on
 * completion, and 0 or 6 on failure. That status is passed to report, which builds a call of the
 * form prefix + functionName(requestCode, params) and runs it against the page URL through
 * ScriptRunner. Queued, stopped, end and finish events send nothing.
 */
package com.daldarix.upsdk.rice.action;

import android.content.Context;

import com.daldarix.upsdk.rice.libs.adsbase.download.listener.InstallListener;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsCallbackItem;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsRequestInfo;
import com.daldarix.upsdk.rice.libs.adsbase.js.script.ScriptRunner;
import com.daldarix.upsdk.net.NetworkUtils;
import com.daldarix.upsdk.rice.libs.core.net.download.error.DownloadError;
import com.daldarix.upsdk.rice.libs.core.net.download.listener.TaskListener;
import com.daldarix.upsdk.rice.libs.core.net.download.task.DownloadTask;
import com.daldarix.upsdk.rice.libs.core.system.StorageUtils;
import com.daldarix.upsdk.utils.device.StringUtils;

import org.json.JSONObject;

public class DownloadReporter implements TaskListener, InstallListener {
    private JsCallbackItem reportTarget;
    private JsRequestInfo adInfo;
    private Context appContext;

    public DownloadReporter (Context context, JsRequestInfo ad, JsCallbackItem callbackItem) {
        // Stores the application context rather than the given context, so this listener, once
        // registered on the download manager, does not keep an Activity alive.
        appContext = context.getApplicationContext();
        adInfo = ad;
        reportTarget = callbackItem;
    }

    /**
     * A negative progress or speed means that key is left out. For example, report(task, 2, 40,
     * 2048) sends params {adId, status:2, progress:40, speed:2048}. Nothing runs unless adInfo,
     * the callback item and its function name are all non-null.
     */
    private void report (DownloadTask task, int status, int progress, long speed) {
        try {
            if (adInfo != null && reportTarget != null && reportTarget.getFunctionName() != null) {
                JSONObject params = new JSONObject();
                params.put("adId", adInfo.getAdInfo().getAdId());
                params.put("status", status);

                if (progress >= 0) {
                    params.put("progress", progress);
                }

                if (speed >= 0) {
                    params.put("speed", speed);
                }

                StringBuilder sb = new StringBuilder();
                // With function name cb and request code 7, this builds prefix +
                // cb(7,{"adId":...,"status":2,...}).
                sb.append(StringUtils.getScriptPrefix()).append(reportTarget.getFunctionName()).append("(")
                .append(reportTarget.getRequestCode()).append(",").append(params.toString())
                .append(")");
                ScriptRunner.getInstance().run(reportTarget.getPageUrl(), sb.toString());
            }
        } catch (Throwable e) {}
    }

    @Override
    public void onTaskQueued (DownloadTask task) {
    }

    @Override
    public void onTaskStart (DownloadTask task) {
        try {
            report(task, 1, -1, -1);
        } catch (Throwable e) {}
    }

    @Override
    public void onStart (String fileName, DownloadTask task) {
        // Reports only for a task whose tag under key -1 is this reporter's own request object.
        // The check compares references, not equal contents.
        if (task != null && task.getTag(-1) == adInfo) {
            report(task, 3, -1, -1);
        }
    }

    @Override
    public void onTaskStopped (DownloadTask task, long connectedBytes, long totalBytes, int percent) {
    }

    @Override
    public void onTaskProgress (DownloadTask task, long totalDownloaded, long totalSize, int percent, long delta, long elapsedMs) {
        // Speed is delta per second. For example, a delta of 51200 over 500 ms gives 102400.
        long speed = delta * 1000 / elapsedMs;
        report(task, 2, percent, speed);
    }

    @Override
    public void onTaskEnd (DownloadTask task) {
    }

    @Override
    public void onTaskComplete (DownloadTask task) {
        report(task, 5, -1, -1);
    }

    @Override
    public void onTaskFailed (DownloadTask task, DownloadError result) {
        // Status stays 0 for an ordinary failure. It becomes 6 only when the network is available
        // but storage cannot hold the file.
        int status = 0;

        try {
            // Free space is checked only while online, so a failure while offline always reports
            // 0.
            if (NetworkUtils.isNetworkAvailable(appContext)) {
                long bytes = task.getFileSize();

                // assume 10 MB when the size is unknown
                if (bytes <= 0) {
                    bytes = 10 * 1024 * 1024;
                }

                if (!StorageUtils.isSpaceEnough(appContext, bytes)) {
                    status = 6;
                }
            }
        } catch (Throwable e) {}

        // The failure report is sent even if the space check above threw.
        try {
            report(task, status, -1, -1);
        } catch (Throwable e) {}
    }

    @Override
    public void onFinish (String fileName, DownloadTask task) {
        // donothing
    }
}
