package com.daldarix.upsdk.rice.libs.adsbase.web.view.callback;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * 网页加载事件
 */
public interface WebPageCallback {

	void onPageStarted(WebView view, String url, Bitmap favicon);

	void onPageFinished(WebView view, String url);

	void onReceivedError(WebView view, int errorCode, String description, String failingUrl);
}
