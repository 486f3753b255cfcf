package com.bridatra.android.lockscreenpro.helpers;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

/**
 * 页面会话统计：记录当前页面与累计使用时长
 */
public class SessionTracker {
	/** 当前处于前台的页面，无则为 null */
	static String page;
	static long startTime;
	/** 累计使用时长（毫秒） */
	static long totalTime;

	public static void onResume(Context context) {
		page = context.getClass().getName();
		startTime = SystemClock.elapsedRealtime();
	}

	public static void onPause(Context context) {
		if (page != null) {
			long duration = SystemClock.elapsedRealtime() - startTime;
			totalTime += duration;
			Log.d("session", page + " " + duration + "ms");
		}
		page = null;
	}
}
