package com.daldarix.upsdk;

import android.webkit.JavascriptInterface;

public class UpsMainActivity$EventsWebView {
	final UpsMainActivity activity;

	public UpsMainActivity$EventsWebView(UpsMainActivity upsMainActivity) {
		super();
		this.activity = upsMainActivity;
	}

	@JavascriptInterface
	public void doSomething(int what, int arg1, String param) {
		if (activity.dialog != null) {
			activity.dialog.dismiss();
		}
		// code 102 reloads the home data
		if (what == 102) {
			activity.loadHomeData();
		}
	}

	@JavascriptInterface
	public void onClose() {
		if (activity.dialog != null) {
			activity.dialog.dismiss();
		}
	}
}
