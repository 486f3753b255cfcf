/*
 * Receives ShareSDK results for the shares that ShareItemListener starts; it ignores completion
 * and cancellation and logs only errors, together with their throwable.
 */
package com.bridatra.android.lockscreenpro;

import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class ShareCallback implements PlatformActionListener {
	final SplashActivity activity;

	ShareCallback(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap result) {

	}

	@Override
	public void onCancel(Platform platform, int action) {

	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		// Passing t as the third argument makes the log entry include the stack trace.
		Log.e("test", "share error", t);

	}
}
