/*
 * Opens the in-app browser activity on the exchange page whenever the bound view is clicked,
 * passing the page heading and address as "title" and "url" extras.
 */
package com.daldarix.upsdk;

import android.content.Intent;
import android.view.View;

import com.daldarix.upsdk.ui.UpsBrowserActivity;

/**
* 提现
*/
class ExchangeClickListener implements View.OnClickListener {
	final UpsMainActivity activity;
	ExchangeClickListener(UpsMainActivity activity) {
	this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, UpsBrowserActivity.class);

		intent.putExtra("title", "兑换提现");
		intent.putExtra("url", "http://www.service.example/exchange/index");
		activity.startActivity(intent);
	}
}
