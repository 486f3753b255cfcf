/*
 * Runnable that JsBridgeHandler.loadAd submits to TaskExecutor. It starts the ad's download
 * through the AdDownloadManager singleton, using the ad id as the task key, then registers a
 * DownloadReporter that sends download events back to the requesting page's JavaScript callback.
 */
package com.daldarix.upsdk.rice.action;

import com.daldarix.upsdk.rice.libs.adsbase.download.AdDownloadManager;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsCallbackItem;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsRequestInfo;

class AdLoadTask implements Runnable {
    final JsBridgeHandler owner;
    final JsRequestInfo adInfo;
    final JsCallbackItem target;

    AdLoadTask (JsBridgeHandler handler, JsRequestInfo ad, JsCallbackItem callbackItem) {
        owner = handler;
        adInfo = ad;
        target = callbackItem;
    }

    @Override
    public void run () {
        // Every failure is swallowed here, because loadAd's result depends only on whether
        // TaskExecutor accepted this task.
        try {
            AdDownloadManager.getInstance(owner.appContext).startDownloadTask(adInfo, target, null, adInfo.getAdInfo().getAdId());
            AdDownloadManager.getInstance(owner.appContext).addListener(new DownloadReporter(owner.appContext, adInfo, target));
        } catch (Throwable e) {
        }
    }
}
