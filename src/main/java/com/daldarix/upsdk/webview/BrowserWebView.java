package com.daldarix.upsdk.webview;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.daldarix.upsdk.UPS;
import com.daldarix.upsdk.UPSListener;

/**
 * 浏览器页面的 JS 接口 (ups_sdk_browser)
 *
 */
public class BrowserWebView {

	final Activity activity;
	final WebView webView;

	public BrowserWebView(Activity activity, WebView webView) {
		this.activity = activity;
		this.webView = webView;
	}

	/**
	 * 页面分享，交给接入方的 UPSListener
	 */
	@JavascriptInterface
	public void onShare(final String description, final String title, final String url, final String imgUrl) {
		final UPSListener listener = UPS.getInstance().getListener();
		if (listener != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					listener.onShare(activity, description, title, url, imgUrl);
				}
			});
		}
	}

	/**
	 * 页面要求关闭浏览器
	 */
	@JavascriptInterface
	public void onClose() {
		activity.finish();
	}
}
