package com.daldarix.upsdk.rice.libs.adsbase.browser.listener.page;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * WebViewClient 的页面事件
 */
public interface PageListener {

	void onPageStarted(WebView view, String url, Bitmap favicon);

	void onPageFinished(WebView view, String url);

	void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

	boolean shouldOverrideUrlLoading(WebView view, String url);
}
