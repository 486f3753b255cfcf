/*
 * Receives UPS callbacks. onShare opens a new share dialog and stores it on the activity, together
 * with the caller's context, so the item and dismiss listeners can reach them. onUpdateApk hands
 * update checks to UmengUpdateAgent.
 */
package com.bridatra.android.lockscreenpro;

import android.content.Context;

import com.daldarix.upsdk.UPSListener;
import com.umeng.update.UmengUpdateAgent;

class ShareListener implements UPSListener {

	final SplashActivity activity;

	ShareListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskFinished(String json) {

	}

	@Override
	public void onShare(Context context, String text, String title,
			String shareUrl, String imageUrl) {

		activity.appContext = context;
		activity.shareDialog = new ShareDialog(context);
		// Passing this lets DismissListener reach the activity's shareDialog, which each onShare
		// call replaces.
		activity.shareDialog.setLayoutClickListener(new DismissListener(this));

		activity.shareDialog.setItemClickListener(new ShareItemListener(
				activity, shareUrl, imageUrl, title, text));

	}

	@Override
	public void onUpdateApk(Context context) {
		UmengUpdateAgent.update(context);
	}

}
