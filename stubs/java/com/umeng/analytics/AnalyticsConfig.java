/*
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics), which no Maven registry serves: only the call the
 * app makes, keeping the setting.
 */
package com.umeng.analytics;

public class AnalyticsConfig {
	public static boolean encrypt;

	public static void enableEncrypt(boolean enable) {
		encrypt = enable;
	}
}
