package com.daldarix.upsdk.rice.libs.adsbase.browser.listener.chrome;

import android.app.Activity;
import android.webkit.WebView;

/**
 * WebChromeClient 的宿主: 提供 Activity 与页面进度/标题的回调
 */
public interface WebChromeListener {

	Activity getActivity();

	PageCallback getPageCallback();

	interface PageCallback {

		void onProgressChanged(WebView view, int newProgress);

		void onReceivedTitle(WebView view, String title);
	}
}
