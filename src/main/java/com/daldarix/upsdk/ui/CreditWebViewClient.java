package com.daldarix.upsdk.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 积分商城页面跳转，交给 CreditActivity 按协议处理
 *
 */
class CreditWebViewClient extends WebViewClient {

    final CreditActivity activity;

    CreditWebViewClient(CreditActivity creditActivity) {
        activity = creditActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return activity.shouldOverrideUrl(view, url);
    }
}
