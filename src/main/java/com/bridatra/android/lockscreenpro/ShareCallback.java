package com.bridatra.android.lockscreenpro;

import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class ShareCallback implements PlatformActionListener {
	final SplashActivity activity;

	ShareCallback(SplashActivity a) {
		this.activity = a;
	}

	@Override
	public void onComplete(Platform arg0, int arg1, HashMap arg2) {

	}

	@Override
	public void onCancel(Platform arg0, int arg1) {

	}

	@Override
	public void onError(Platform arg0, int arg1, Throwable arg2) {
		Log.e("test", "share error", arg2);

	}
}
