/*
 * Chrome client returned by WebViewHelper, combining the dialog, page-callback, quota and
 * geolocation handling of its superclasses. Its video and custom-view methods just defer to
 * WebChromeClient.
 */
package com.daldarix.upsdk.rice.libs.adsbase.webview;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;

import com.daldarix.upsdk.rice.libs.adsbase.browser.listener.chrome.WebChromeListener;

class QuotaChromeClient extends GeolocationChromeClient
{
  QuotaChromeClient(WebChromeListener webViewListener)
  {
    super(webViewListener);
  }
  
  /**
   * Returns null instead of throwing if construction fails.
   */
  static QuotaChromeClient create(WebChromeListener webViewListener)
  {
    QuotaChromeClient client = null;
    try
    {
      client = new QuotaChromeClient(webViewListener);
    }
    catch (Throwable t) {}
    return client;
  }
  
  @Override
  public Bitmap getDefaultVideoPoster()
  {
    return super.getDefaultVideoPoster();
  }
  
  @Override
  public View getVideoLoadingProgressView()
  {
    return super.getVideoLoadingProgressView();
  }
  
  @Override
  public void onHideCustomView()
  {
    super.onHideCustomView();
  }
  
  @Override
  public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater)
  {
    // Requests double the required storage: needing 8 MB requests 16 MB.
    long newQuota = 2L * requiredStorage;
    try
    {
      quotaUpdater.updateQuota(newQuota);
    }
    catch (Throwable t) {}
  }
  
  @Override
  public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback)
  {
    super.onShowCustomView(view, callback);
  }
}
