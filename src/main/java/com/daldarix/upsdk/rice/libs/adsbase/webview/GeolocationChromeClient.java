/*
 * Adds storage-quota and geolocation-prompt handling on top of WrappedChromeClient, and
 * QuotaChromeClient builds on it in turn.
 */
package com.daldarix.upsdk.rice.libs.adsbase.webview;

import android.app.Activity;
import android.app.AlertDialog;
import android.webkit.GeolocationPermissions;
import android.webkit.WebStorage;

import com.daldarix.upsdk.rice.libs.adsbase.browser.listener.chrome.WebChromeListener;

class GeolocationChromeClient extends WrappedChromeClient
{
  GeolocationChromeClient(WebChromeListener webViewListener)
  {
    super(webViewListener);
  }
  
  @Override
  public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater)
  {
    // Asks for twice the estimated size: an estimate of 5 MB requests a 10 MB quota.
    long newQuota = 2L * estimatedSize;
    try
    {
      quotaUpdater.updateQuota(newQuota);
    }
    catch (Throwable t) {}
  }
  
  @Override
  public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback)
  {
    try
    {
      final Activity context = listener.getActivity();
      try
      {
        // With a host Activity, shows a Chinese-language dialog naming the origin, with
        // allow-once, always-allow and deny buttons. Without one, access is refused at once so the
        // request still gets an answer.
        if (context != null) {
          new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_info).setTitle("位置信息").setMessage(String.format("站点 %s 想获得您的位置信息,是否允许?", new Object[] { origin })).setPositiveButton("允许一次", new AllowOnceListener(this, callback, origin)).setNeutralButton("始终允许", new AlwaysAllowListener(this, callback, origin)).setNegativeButton("拒绝", new DenyOnceListener(this, callback, origin)).create().show();
        } else {
          callback.invoke(origin, false, false);
        }
      }
      catch (Throwable t1) {}
      // Runs after either branch, even when building or showing the dialog failed.
      super.onGeolocationPermissionsShowPrompt(origin, callback);
    }
    catch (Throwable t2) {}
  }
}
