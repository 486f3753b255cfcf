/*
 * Pull-to-refresh callback for the fragment: it hides the header arrow, stamps the header with the
 * current time in the fragment's minute-precision format, shows the spinner, then starts a reload
 * through loadData.
 */
package com.daldarix.upsdk;

import android.view.View;

import com.daldarix.upsdk.utils.view.RefreshListener;

class FragmentRefreshListener implements RefreshListener {
	final UpsZhuanFragment fragment;
	FragmentRefreshListener(UpsZhuanFragment fragment) {
	this.fragment = fragment;
	}
	@Override
	public void onRefresh() {
		fragment.headerArrow.setVisibility(View.GONE);
		long time = System.currentTimeMillis();
		fragment.headerTimeView.setText(fragment.timeFormat.format(time));
		fragment.headerProgress.setVisibility(View.VISIBLE);
		fragment.loadData();
	}
}
