/*
 * Posted by AdJsBridge.start off the main thread to clear the controller's page history.
 */
package com.daldarix.upsdk.rice.libs.adsbase.js.base.handler;

class StartRunnable implements Runnable {
	final AdJsBridge bridge;

	StartRunnable(AdJsBridge bridge) {
		this.bridge = bridge;
	}

	@Override
	public void run() {
		try {
			this.bridge.adapter.clearPageHistory();
		} catch (Throwable t) {
		}
	}
}
