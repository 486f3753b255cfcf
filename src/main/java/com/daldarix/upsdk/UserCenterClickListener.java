/*
 * Opens the in-app browser on the user-center page whenever the bound view is clicked, passing the
 * page heading and address as "title" and "url" extras.
 */
package com.daldarix.upsdk;

import android.content.Intent;
import android.view.View;

import com.daldarix.upsdk.ui.UpsBrowserActivity;

/**
* 用户中心
*/
class UserCenterClickListener implements View.OnClickListener {
	final UpsMainActivity activity;
	UserCenterClickListener(UpsMainActivity activity) {
	this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, UpsBrowserActivity.class);

		intent.putExtra("title", "用户中心");
		intent.putExtra("url", "http://www.service.example/user/info");
		activity.startActivity(intent);
	}
}
