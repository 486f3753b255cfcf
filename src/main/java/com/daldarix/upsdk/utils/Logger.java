package com.daldarix.upsdk.utils;

import android.util.Log;

/**
 * 日志输出
 */
public class Logger {

	public static void log(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void error(String tag, String msg, Throwable th) {
		Log.e(tag, String.valueOf(msg), th);
	}
}
