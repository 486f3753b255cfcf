/*
 * Chrome client for the main activity's WebView; it holds an activity reference and passes
 * JavaScript alerts unchanged to the default WebChromeClient handling.
 */
package com.daldarix.upsdk;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class MainChromeClient extends WebChromeClient {
    final UpsMainActivity activity;

    MainChromeClient(UpsMainActivity upsmainactivity)
    {
        activity = upsmainactivity;
    }

    @Override
    public boolean onJsAlert(WebView webview, String url, String message, JsResult jsresult)
    {
        return super.onJsAlert(webview, url, message, jsresult);
    }
}
