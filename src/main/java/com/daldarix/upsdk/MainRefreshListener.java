/*
 * Pull-to-refresh callback for the main activity: it hides the header arrow, stamps the current
 * time using the activity's dateFormat, shows the spinner, and starts the reload through
 * loadHomeData.
 */
package com.daldarix.upsdk;

import android.view.View;

import com.daldarix.upsdk.utils.view.RefreshListener;

class MainRefreshListener implements RefreshListener {
	final UpsMainActivity activity;
	MainRefreshListener(UpsMainActivity activity) {
	this.activity = activity;
	}
	@Override
	public void onRefresh() {
		activity.headerArrow.setVisibility(View.GONE);
		long time = System.currentTimeMillis();
		activity.headerTimeView.setText(activity.dateFormat.format(time));
		activity.headerProgress.setVisibility(View.VISIBLE);
		activity.loadHomeData();
	}
}
