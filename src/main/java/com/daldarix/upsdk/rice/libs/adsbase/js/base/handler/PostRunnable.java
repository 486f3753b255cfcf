/*
 * Posted by AdJsBridge.start off the main thread to post the request's URL-encoded UTF-8 data to
 * its owner URL; errors are ignored.
 */
package com.daldarix.upsdk.rice.libs.adsbase.js.base.handler;

import java.net.URLEncoder;

class PostRunnable implements Runnable {
	final AdJsBridge bridge;

	PostRunnable(AdJsBridge bridge) {
		this.bridge = bridge;
	}

	@Override
	public void run() {
		try {
			this.bridge.adapter.postPage(this.bridge.request.getOwner(),
					URLEncoder.encode(this.bridge.request.getEncodedData(), "UTF-8").getBytes("UTF-8"));
		} catch (Throwable t) {
		}
	}
}
