/*
 * Task posted by AdJsBridge.loadAd that passes the request info and callback to the
 * AdDownloadManager instance for the bridge's application context. Any failure is swallowed, so it
 * never shows in loadAd's result.
 */
package com.daldarix.upsdk.rice.libs.adsbase.js.base.handler;

import com.daldarix.upsdk.rice.libs.adsbase.download.AdDownloadManager;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsCallbackItem;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsRequestInfo;

class LoadAdRunnable implements Runnable {
	final AdJsBridge bridge;
	final JsRequestInfo info;
	final JsCallbackItem callback;

	LoadAdRunnable(AdJsBridge bridge, JsRequestInfo info, JsCallbackItem callback) {
		this.bridge = bridge;
		this.info = info;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			AdDownloadManager.getInstance(this.bridge.appContext).startDownload(this.info, this.callback);
		} catch (Throwable t) {
		}
	}
}
