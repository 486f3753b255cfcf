package com.daldarix.upsdk.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 浏览器内的页面跳转
 *
 */
class BrowserWebClient extends WebViewClient {

    final UpsBrowserActivity browser;

    BrowserWebClient(UpsBrowserActivity upsBrowserActivity) {
        browser = upsBrowserActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
