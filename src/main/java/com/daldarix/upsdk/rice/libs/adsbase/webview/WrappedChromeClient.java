/*
 * Chrome client base that cancels JavaScript alert, confirm and prompt dialogs when the listener
 * has no host Activity, and forwards progress and title changes to the listener's page callback.
 * GeolocationChromeClient and QuotaChromeClient extend it.
 */
package com.daldarix.upsdk.rice.libs.adsbase.webview;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.daldarix.upsdk.rice.libs.adsbase.browser.listener.chrome.WebChromeListener;

class WrappedChromeClient extends WebChromeClient
{
  protected WebChromeListener listener;
  
  WrappedChromeClient(WebChromeListener webViewListener)
  {
    listener = webViewListener;
  }
  
  /**
   * Returns true, meaning handled, after cancelling, so WebView shows no dialog and the script
   * gets a cancelled result. If getActivity throws, the base handling runs; if that throws too,
   * the result is cancelled and true returned.
   */
  @Override
  public boolean onJsAlert(WebView view, String url, String message, JsResult result)
  {
    boolean result_b = true;
    // without a host activity the dialog cannot be shown
    try
    {
      if (listener.getActivity() == null) {
        result.cancel();
        return result_b;
      }
    }
    catch (Throwable t) {}
    try
    {
      result_b = super.onJsAlert(view, url, message, result);
    }
    catch (Throwable t1)
    {
      try
      {
        result.cancel();
      }
      catch (Throwable t2) {}
    }
    return result_b;
  }
  
  /**
   * Follows the same rules as onJsAlert, so without an Activity a confirm resolves as cancelled.
   */
  @Override
  public boolean onJsConfirm(WebView view, String url, String message, JsResult result)
  {
    boolean res = true;
    try
    {
      if (listener.getActivity() == null) {
        result.cancel();
        return res;
      }
    }
    catch (Throwable t) {}
    try
    {
      res = super.onJsConfirm(view, url, message, result);
    }
    catch (Throwable t1)
    {
      try
      {
        result.cancel();
      }
      catch (Throwable t2) {}
    }
    return res;
  }
  
  @Override
  public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result)
  {
    boolean res = true;
    boolean hasActivity;
    try
    {
      // A failing getActivity counts as having an Activity, so the base handling still runs,
      // matching the alert and confirm handlers.
      hasActivity = listener.getActivity() != null;
    }
    catch (Throwable t)
    {
      hasActivity = true;
    }
    if (!hasActivity) {
      try
      {
        result.cancel();
      }
      catch (Throwable t) {}
      return res;
    }
    try
    {
      res = super.onJsPrompt(view, url, message, defaultValue, result);
    }
    catch (Throwable t1)
    {
      try
      {
        result.cancel();
      }
      catch (Throwable t2) {}
    }
    return res;
  }
  
  @Override
  public void onProgressChanged(WebView view, int newProgress)
  {
    // The page callback is looked up on every event, so one set later still gets updates; its
    // failures are swallowed.
    super.onProgressChanged(view, newProgress);
    try
    {
      if ((listener != null) && (listener.getPageCallback() != null)) {
        listener.getPageCallback().onProgressChanged(view, newProgress);
      }
    }
    catch (Throwable t) {}
  }
  
  @Override
  public void onReceivedTitle(WebView view, String title)
  {
    // Base handling runs first, then the title is passed to the page callback when one is set.
    super.onReceivedTitle(view, title);
    try
    {
      if ((listener != null) && (listener.getPageCallback() != null)) {
        listener.getPageCallback().onReceivedTitle(view, title);
      }
    }
    catch (Throwable t) {}
  }
}
