/*
 * Chrome client for the fragment's event WebView; it holds a fragment reference and passes
 * JavaScript alerts unchanged to the default WebChromeClient handling.
 */
package com.daldarix.upsdk;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class FragmentChromeClient extends WebChromeClient {
    final UpsZhuanFragment fragment;

    FragmentChromeClient(UpsZhuanFragment upszhuanfragment)
    {
        fragment = upszhuanfragment;
    }

    @Override
    public boolean onJsAlert(WebView webview, String url, String message, JsResult jsresult)
    {
        return super.onJsAlert(webview, url, message, jsresult);
    }
}
