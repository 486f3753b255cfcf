/*
 * Static entry points for WebView setup: chrome and page clients, settings, and an Activity fade
 * transition. Each swallows failures, and those that create an object return null instead.
 */
package com.daldarix.upsdk.rice.libs.adsbase.webview;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.daldarix.upsdk.rice.libs.adsbase.browser.listener.chrome.WebChromeListener;
import com.daldarix.upsdk.rice.libs.adsbase.browser.listener.page.PageListener;
import com.daldarix.upsdk.rice.libs.core.device.DeviceUtils;

public class WebViewHelper {
	public static int getApiLevel() {
		// Falls back to 1 if the lookup throws.
		int apiLevel = 1;
		try {
			apiLevel = DeviceUtils.getSdkInt();
		} catch (Throwable t) {
		}
		return apiLevel;
	}

	public static WebChromeClient createChromeClient(Context context, WebChromeListener webViewListener) {
		QuotaChromeClient chromeClient = null;
		try {
			chromeClient = QuotaChromeClient.create(webViewListener);
		} catch (Throwable t) {
		}
		return chromeClient;
	}

	public static WebViewClient createViewClient(PageListener webViewEvent) {
		WebViewClient webViewClient = null;
		try {
			// A level of 8 or higher selects LegacyWebViewClientWrapper, so the fallback level of
			// 1 selects WebViewClientWrapper.
			if (getApiLevel() >= 8) {
				webViewClient = LegacyWebViewClientWrapper.create(webViewEvent);
			} else {
				webViewClient = WebViewClientWrapper.create(webViewEvent);
			}
		} catch (Throwable t) {

		}
		return webViewClient;
	}

	/**
	 * Works only when context is an Activity; any other context throws a ClassCastException that
	 * is swallowed, so nothing happens.
	 */
	public static void setFadeTransition(Context context) {
		try {
			((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		} catch (Throwable t) {

		}
	}

	public static void configureSettings(Context context, WebSettings webSettings) {
		try {
			SettingsConfigurator.configure(context, webSettings);
		} catch (Throwable t) {

		}
	}
}
