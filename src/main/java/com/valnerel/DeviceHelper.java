package com.valnerel;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class DeviceHelper {
  private static String storedParam;

  /**
   * 设备参数，打包成一个参数：packageKey=Base64(设备字段)
   */
  static String getDeviceParams(Context context) {
    String value = storedParam;
    if (value == null) {
      StringBuilder fields = new StringBuilder();
      fields.append("android_id=").append(Uri.encode(Settings.Secure.getString(context.getContentResolver(),
          Settings.Secure.ANDROID_ID)));
      fields.append("&model=").append(Uri.encode(Build.MODEL));
      fields.append("&os=android&os_version=").append(Build.VERSION.SDK_INT);
      fields.append("&app_pkg=").append(context.getPackageName());
      value = Base64.encodeToString(fields.toString().getBytes(),
          Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
    return ParamKeys.packageKey + "=" + value;
  }

  static void storeParam(String param) {
    storedParam = param;
  }

  /**
   * GET server?query，返回内容
   */
  static String request(String server, String query) throws IOException {
    HttpURLConnection conn = (HttpURLConnection) new URL(server + "?" + query).openConnection();
    conn.setConnectTimeout(10000);
    conn.setReadTimeout(10000);
    int code = conn.getResponseCode();
    if (code != 200) {
      throw new IOException("HTTP " + code);
    }
    InputStream in = conn.getInputStream();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buf = new byte[4096];
    for (int n; (n = in.read(buf)) != -1; ) {
      out.write(buf, 0, n);
    }
    in.close();
    return out.toString("UTF-8");
  }
}
