package com.daldarix.upsdk.rice.libs.adsbase.stats.timing;

import android.util.Log;

/**
 * 记录一次广告请求的耗时
 */
public class AdsStatsHelper {

	private static long startTime;

	public static void recordStart() {
		startTime = System.currentTimeMillis();
	}

	public static void recordEnd() {
		Log.d("AdsStats", "request took " + (System.currentTimeMillis() - startTime) + " ms");
	}
}
