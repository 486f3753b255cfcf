/*
 * Handles a click in the in-app browser screen by going back one page in its web view history, or
 * closing the screen when there is no earlier page.
 */
package com.daldarix.upsdk.ui;

import android.view.View;

/**
 * 浏览器后退处理监听器
 *
 */
class BrowserBackListener implements View.OnClickListener {
    
    final UpsBrowserActivity browser;
    
    BrowserBackListener(UpsBrowserActivity upsBrowserActivity) {
        browser = upsBrowserActivity;
    }

    @Override
    public void onClick(View v) {
        if (browser.webView.canGoBack()) {
            browser.webView.goBack();
        } else {
            browser.finish();
        }
    }

}
