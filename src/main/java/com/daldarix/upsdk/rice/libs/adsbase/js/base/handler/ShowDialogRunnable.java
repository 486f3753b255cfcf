/*
 * Posted by AdJsBridge.showDialog to build a dialog on the bridge's activity from the given screen
 * config and show it. Errors, including a failed build, are swallowed.
 */
package com.daldarix.upsdk.rice.libs.adsbase.js.base.handler;

import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsScreenConfig;
import com.daldarix.upsdk.rice.libs.adsbase.ui.widget.dialog.AdDialogBuilder;

class ShowDialogRunnable implements Runnable {
	final AdJsBridge bridge;
	final JsScreenConfig config;

	ShowDialogRunnable(AdJsBridge bridge, JsScreenConfig config) {
		this.bridge = bridge;
		this.config = config;
	}

	@Override
	public void run() {
		try {
			AdDialogBuilder.build(this.bridge.activity, this.config).show();
		} catch (Throwable t) {
		}
	}
}
