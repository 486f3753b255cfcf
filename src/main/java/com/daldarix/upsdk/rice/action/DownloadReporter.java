package com.daldarix.upsdk.rice.action;

import android.content.Context;

import com.daldarix.upsdk.rice.libs.adsbase.download.listener.DownloadListener2;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsCallbackItem;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsRequestInfo;
import com.daldarix.upsdk.rice.libs.adsbase.js.script.ScriptRunner;
import com.daldarix.upsdk.rice.libs.common.helper.headerArrow;
import com.daldarix.upsdk.rice.libs.common.net.download.listener.DownloadListener;
import com.daldarix.upsdk.rice.libs.common.net.download.result.DownloadResult;
import com.daldarix.upsdk.rice.libs.common.net.download.task.DownloadTask;
import com.daldarix.upsdk.rice.libs.common.net.util.DownloadEnvironment;
import com.daldarix.upsdk.rice.libs.common.util.StringUtils;

import org.json.JSONObject;

public class DownloadReporter implements DownloadListener, DownloadListener2 {
    private JsCallbackItem reportTarget;
    private JsRequestInfo adInfo;
    private Context appContext;

    public DownloadReporter (Context context, JsRequestInfo ad, JsCallbackItem meta) {
        appContext = context.getApplicationContext();
        adInfo = ad;
        reportTarget = meta;
    }

    private void report (DownloadTask task, int status, int progress, long speed) {
        try {
            if (adInfo != null && reportTarget != null && reportTarget.getFunctionName() != null) {
                JSONObject params = new JSONObject();
                params.put("", adInfo.getAdInfo().getAdId());
                params.put("", status);

                if (progress >= 0) {
                    params.put("", progress);
                }

                if (speed >= 0) {
                    params.put("", speed);
                }

                StringBuilder sb = new StringBuilder();
                sb.append(StringUtils.getScriptPrefix()).append(reportTarget.getFunctionName()).append("(")
                .append(reportTarget.getRequestCode()).append(",").append(params.toString())
                .append(")");
                ScriptRunner.getInstance().run(reportTarget.getPageUrl(), sb.toString());
            }
        } catch (Throwable e) {}
    }

    @Override
    public void onPrepare (DownloadTask task) {
    }

    @Override
    public void onStart (DownloadTask task) {
        try {
            report(task, 1, -1, -1);
        } catch (Throwable e) {}
    }

    @Override
    public void onStart (String fileName, DownloadTask task) {
        if (task != null) {
            report(task, 3, -1, -1);
        }
    }

    @Override
    public void onDownloadUpdate (DownloadTask task, long connectedBytes, long totalBytes, int percent) {
    }

    @Override
    public void onProgress (DownloadTask task, long totalBytes, long downloadedBytes, int percent, long downloadedBytesOfCurrentBlock, long downloadedBytesOfElapsedTime) {
        long speed = downloadedBytesOfCurrentBlock * 1000 / downloadedBytesOfElapsedTime;
        report(task, 2, percent, speed);
    }

    @Override
    public void onPause (DownloadTask task) {
    }

    @Override
    public void onDownloadCancel (DownloadTask task) {
        report(task, 5, -1, -1);
    }

    @Override
    public void onDownloadFinish (DownloadTask task, DownloadResult result) {
        int status = 0;

        try {
            if (DownloadEnvironment.isReady(appContext)) {
                long bytes = task.getTotalSize();

                // assume 10 MB when the size is unknown
                if (bytes <= 0) {
                    bytes = 10 * 1024 * 1024;
                }

                if (!headerArrow.hasFreeSpace(appContext, bytes)) {
                    status = 6;
                }
            }
        } catch (Throwable e) {}

        try {
            report(task, status, -1, -1);
        } catch (Throwable e) {}
    }

    @Override
    public void onFinish (String fileName, DownloadTask task) {
        // donothing
    }
}
