/*
 * Forwards WebView page events to a PageListener, behaving the same as LegacyWebViewClientWrapper.
 * WebViewHelper chooses it when the reported API level is below 8, including the fallback level
 * when the lookup fails.
 */
package com.daldarix.upsdk.rice.libs.adsbase.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.daldarix.upsdk.rice.libs.adsbase.browser.listener.page.PageListener;

class WebViewClientWrapper extends WebViewClient {
  private PageListener listener = null;

  WebViewClientWrapper(PageListener webViewEvent) {
    listener = webViewEvent;
  }

  static WebViewClientWrapper create(PageListener webViewEvent) {
    WebViewClientWrapper client = null;
    try {
      client = new WebViewClientWrapper(webViewEvent);
    } catch (Throwable t) {
    }
    return client;
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    // Base handling runs before the listener, and listener failures are swallowed.
    super.onPageFinished(view, url);
    try {
      if (listener != null) {
        listener.onPageFinished(view, url);
      }
    } catch (Throwable t) {
    }
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    super.onPageStarted(view, url, favicon);
    try {
      if (listener != null) {
        listener.onPageStarted(view, url, favicon);
      }
    } catch (Throwable t) {
    }
  }

  @Override
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    super.onReceivedError(view, errorCode, description, failingUrl);
    try {
      if (listener != null) {
        listener.onReceivedError(view, errorCode, description, failingUrl);
      }
    } catch (Throwable t) {
    }
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    // Has no null check or catch, so it needs a non-null listener; returning true keeps WebView
    // from loading the URL itself.
    return listener.shouldOverrideUrlLoading(view, url);
  }
}
