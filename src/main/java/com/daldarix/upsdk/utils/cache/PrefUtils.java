/*
 * Offers preference-style reads and writes of strings and ints over one StringCache, built on
 * first use from the shared database helper. Every public method runs init first and then
 * delegates; ints are stored as their decimal text, so 42 is saved as "42". Failures are logged
 * and turn into the default value or false. The methods after saveString only forward to
 * getString, saveString or saveInt.
 */
package com.daldarix.upsdk.utils.cache;

import android.content.Context;

import com.daldarix.upsdk.utils.Logger;

/**
 * SharedPreferences 的替代品，使用了数据库存储
 */
public class PrefUtils {
	private static StringCache stringCache;

	public static int getInt(Context context, String key, int defaultInt) {
		int result = defaultInt;
		try {
			init(context);
			// With no stored value getString returns null and Integer.valueOf then throws; the
			// catch turns that, and any non-numeric text such as "abc", into defaultInt.
			String value = stringCache.getString(key, null);
			int intValue = Integer.valueOf(value);
			if (intValue != defaultInt) {
				result = intValue;
			}
		} catch (Throwable e) {
			Logger.error("ups_cache", "Get Boolean Cache Wrong!", e);
		}
		return result;
	}

	public static String getString(Context context, String key,
			String defaultString) {
		String result = defaultString;
		try {
			init(context);
			result = stringCache.getString(key, defaultString);
		} catch (Throwable e) {
			Logger.error("ups_cache", "Get Cache String Wrong!", e);
		}
		return result;
	}

	private static synchronized void init(Context context) {
		try {
			// If getInstance returned null, the StringCache still wraps that null, so reads give
			// defaults and saves give false, and it is not rebuilt on later calls.
			if (null == stringCache)
				stringCache = new StringCache(CacheDbHelper.getInstance(context));
		} catch (Throwable e) {
			Logger.error("ups_cache", "Proxy_String_CacheManger Wrong!", e);
		}
	}

	public static boolean saveInt(Context context, String key, int value,
			long expiredAt) {
		boolean result = false;
		try {
			init(context);
			String cache = String.valueOf(value);
			result = stringCache.saveString(key, cache, expiredAt);
		} catch (Throwable e) {
			Logger.error("ups_cache", "Save Cache Wrong!", e);
		}
		return result;
	}

	public static boolean saveString(Context context, String key, String value,
			long expiredAt) {
		boolean result = false;
		try {
			init(context);
			result = stringCache.saveString(key, value, expiredAt);
		} catch (Throwable e) {
			Logger.error("ups_cache", "Save Cache Wrong!", e);
		}
		return result;
	}

	public static String get(Context context, String key, String defaultString) {
		return getString(context, key, defaultString);
	}

	public static String getPref(Context context, String key, String defaultString) {
		return getString(context, key, defaultString);
	}

	public static boolean put(Context context, String key, String value, long expiredAt) {
		return saveString(context, key, value, expiredAt);
	}

	public static boolean put(Context context, String key, int value, long expiredAt) {
		return saveInt(context, key, value, expiredAt);
	}

	public static boolean putString(Context context, String key, String value, long expiredAt) {
		return saveString(context, key, value, expiredAt);
	}

	public static boolean save(Context context, String key, String value, long expiredAt) {
		return saveString(context, key, value, expiredAt);
	}

	public static boolean putInt(Context context, String key, int value, long expiredAt) {
		return saveInt(context, key, value, expiredAt);
	}
}
