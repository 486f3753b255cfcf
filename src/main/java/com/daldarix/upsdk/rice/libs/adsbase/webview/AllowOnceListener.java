/*
 * Handles the allow-once button of the geolocation dialog built by GeolocationChromeClient: it
 * grants the origin access for this request only and then closes the dialog.
 */
package com.daldarix.upsdk.rice.libs.adsbase.webview;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

class AllowOnceListener
  implements DialogInterface.OnClickListener
{
  final GeolocationChromeClient client;
  final GeolocationPermissions.Callback callback;
  final String origin;
  
  AllowOnceListener(GeolocationChromeClient client, GeolocationPermissions.Callback callback, String origin)
  {
    this.client = client;
    this.callback = callback;
    this.origin = origin;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    try
    {
      // true grants access; false tells WebView not to retain the decision, so the origin is asked
      // again next time.
      callback.invoke(origin, true, false);
      System.currentTimeMillis();
      dialog.cancel();
    }
    catch (Throwable t) {}
  }
}
