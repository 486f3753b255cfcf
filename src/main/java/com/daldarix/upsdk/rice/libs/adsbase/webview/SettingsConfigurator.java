/*
 * Turns on DOM storage and the application cache, with an unlimited size and the app's cache
 * directory as the cache path.
 */
package com.daldarix.upsdk.rice.libs.adsbase.webview;

import android.content.Context;
import android.webkit.WebSettings;

class SettingsConfigurator
{
  static void configure(Context context, WebSettings webSettings)
  {
    try
    {
      // All four steps share one try, so a failure skips the ones after it.
      webSettings.setDomStorageEnabled(true);
      webSettings.setAppCacheEnabled(true);
      webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
      webSettings.setAppCachePath(context.getCacheDir().getAbsolutePath());
    }
    catch (Throwable t) {}
  }
}
