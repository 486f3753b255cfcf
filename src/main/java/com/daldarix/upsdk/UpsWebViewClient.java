/*
 * Sends every link click back into the same WebView with fixed query parameters appended, and
 * prefixes a fixed host when the URL lacks "http".
 */
package com.daldarix.upsdk;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.daldarix.upsdk.utils.device.StringUtils;

class UpsWebViewClient extends WebViewClient
{
	final UpsZhuanFragment fragment;
	
	UpsWebViewClient(UpsZhuanFragment fragment)
	{
		this.fragment = fragment;
	}
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {  
		try {

			if (StringUtils.isEmpty(url) || !url.contains("http")) {

				// The separator depends on an existing query: "/a?x=1" gets "&" while "/a" gets
				// "?".
				view.loadUrl("http://www.sdk-host.example" + url + (url.contains("?") ? "&" : "?") + "vc=10&vn=V1.9");

			} else {
				view.loadUrl(url + (url.contains("?") ? "&" : "?") + "vc=10&vn=V1.9");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returning true tells WebView the load was handled here, so it does not load the original
		// URL itself.
		return true;
	}
}
