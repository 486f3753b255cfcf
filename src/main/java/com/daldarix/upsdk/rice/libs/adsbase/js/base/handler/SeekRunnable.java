/*
 * Posted by AdJsBridge.start off the main thread to load the request's owner URL; errors are
 * ignored.
 */
package com.daldarix.upsdk.rice.libs.adsbase.js.base.handler;

class SeekRunnable implements Runnable {
	final AdJsBridge bridge;

	SeekRunnable(AdJsBridge bridge) {
		this.bridge = bridge;
	}

	@Override
	public void run() {
		try {
			this.bridge.adapter.loadPage(this.bridge.request.getOwner());
		} catch (Throwable t) {
		}
	}
}
