package com.daldarix.upsdk.rice.libs.adsbase.web.view.callback;

import com.daldarix.upsdk.rice.libs.adsbase.browser.listener.chrome.WebChromeListener;
import com.daldarix.upsdk.rice.libs.adsbase.browser.listener.page.PageListener;

/**
 * 网页加载事件（WebViewClient）与页面进度/标题（WebChromeClient）
 */
public interface WebPageCallback extends PageListener, WebChromeListener.PageCallback {
}
