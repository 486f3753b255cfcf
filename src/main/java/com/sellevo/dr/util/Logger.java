package com.sellevo.dr.util;

import android.util.Log;

/**
 * 日志输出
 */
public final class Logger {
    private static final String TAG = "DRSDK";

    /** 是否输出日志,initialize时设置 */
    public static boolean enabled = true;

    private Logger() {
    }

    public static void log(String msg) {
        if (enabled) Log.i(TAG, msg);
    }

    public static void log(String tag, String msg) {
        if (enabled) Log.i(tag, msg);
    }

    public static void error(String msg) {
        if (enabled) Log.e(TAG, msg);
    }

    public static void debug(String msg) {
        if (enabled) Log.d(TAG, msg);
    }

    public static void warn(String tag, String msg) {
        if (enabled) Log.w(tag, msg);
    }

    public static void debug(String tag, String msg) {
        if (enabled) Log.d(tag, msg);
    }
}
