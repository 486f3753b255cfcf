package com.valnerel;

import android.util.Log;

class LogUtil {
  static void log(String tag, String msg) {
    Log.d(tag, String.valueOf(msg));
  }
}
