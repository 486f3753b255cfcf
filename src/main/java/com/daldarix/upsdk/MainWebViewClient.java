/*
 * Intercepts each navigation in the main WebView and loads the target itself with a fixed query
 * string appended, putting the service's base address in front of relative links first. Returning
 * true tells WebView the load was handled here.
 */
package com.daldarix.upsdk;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.daldarix.upsdk.utils.device.StringUtils;

class MainWebViewClient extends WebViewClient {
    final UpsMainActivity activity;

    MainWebViewClient(UpsMainActivity upsmainactivity)
    {
        activity = upsmainactivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String url)
    {
        try
        {
            // Any URL containing "http" anywhere counts as absolute. For example, "/task" becomes
            // the base address plus "/task?vc=10&vn=V1.9", and a URL that already has "?" gets "&"
            // instead. A null URL throws in the else branch and is caught below.
            if(!StringUtils.isEmpty(url) && url.contains("http"))
                webview.loadUrl((new StringBuilder(String.valueOf(url))).append(url.contains("?") ? "&" : "?")
                        .append("vc=10&vn=V1.9").toString());
            else
                webview.loadUrl((new StringBuilder("http://www.service.example"))
                        .append(url).append(url.contains("?") ? "&" : "?").append("vc=10&vn=V1.9").toString());
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return true;
    }
}
