package com.daldarix.upsdk.rice.libs.support.log;

import android.util.Log;

/**
 * rice SDK 日志, 基于 android.util.Log.
 */
public class Logger {

	private static final String TAG = "rice";

	private static String format(String fmt, Object... args) {
		if (fmt == null) {
			return "null";
		}
		if (args == null || args.length == 0) {
			return fmt;
		}
		try {
			return String.format(fmt, args);
		} catch (Throwable e) {
			StringBuilder sb = new StringBuilder(fmt);
			for (Object arg : args) {
				sb.append(' ').append(arg);
			}
			return sb.toString();
		}
	}

	public static void log(String fmt, Object... args) {
		Log.i(TAG, format(fmt, args));
	}

	public static void debug(String fmt, Object... args) {
		Log.d(TAG, format(fmt, args));
	}

	public static void logDebug(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void logError(String msg, Throwable e) {
		Log.e(TAG, String.valueOf(msg), e);
	}

	public static void logThrowable(Throwable e) {
		Log.e(TAG, "", e);
	}

	/** 记录一个需要上报的事件: tag + 参数 */
	public static void report(String tag, Object... args) {
		StringBuilder sb = new StringBuilder();
		if (args != null) {
			for (Object arg : args) {
				sb.append(arg).append(' ');
			}
		}
		Log.w(TAG, tag + ": " + sb.toString().trim());
	}
}
