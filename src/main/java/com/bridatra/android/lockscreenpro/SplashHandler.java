/*
 * Opens the UPS screen for the activity when it receives message 1001, which SplashActivity posts
 * with a one-second delay; other message codes do nothing.
 */
package com.bridatra.android.lockscreenpro;

import android.os.Handler;
import android.os.Message;

import com.daldarix.upsdk.UPS;

class SplashHandler extends Handler {
	final SplashActivity activity;

	SplashHandler(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1001:
			// 打开UPS界面
			UPS.getInstance().showUserSystem(activity);
			break;

		}
	}
}
