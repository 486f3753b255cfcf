package com.daldarix.upsdk.rice.libs.adsbase.js.base.handler;

class StartRunnable implements Runnable {
	final AdJsBridge bridge;

	StartRunnable(AdJsBridge paramAdJsBase) {
		this.bridge = paramAdJsBase;
	}

	@Override
	public void run() {
		try {
			this.bridge.adapter.clearPageHistory();
		} catch (Throwable localThrowable) {
		}
	}
}
