/*
 * Stores strings as UTF-8 bytes through a CacheProxy and reads them back trimmed.
 */
package com.daldarix.upsdk.utils.cache;

import com.daldarix.upsdk.utils.Logger;

public class StringCache {
	CacheProxy proxy;

	public StringCache(CacheDbHelper dbHelper) {
		proxy = new CacheProxy(dbHelper);
	}

	public String getString(String key, String defaultString) {
		String result = defaultString;
		try {
			byte[] bytes = proxy.loadBytes(key);
			if (null != bytes) {
				String cache = new String(bytes, "UTF-8");
				// Empty or whitespace-only content falls back to the default, so a saved "" or "
				// " reads as defaultString, while " ab " reads as "ab".
				if (null != cache && cache.trim().length() > 0) {
					result = cache.trim();
				}
			}
		} catch (Throwable e) {
			Logger.error("ups_test", "获得key值失败！", e);
		}
		return result;
	}

	public boolean saveString(String key, String cache, long expiredAt) {
		boolean result = false;
		try {
			// A null key or value returns false here; an empty key is refused later by the proxy.
			if (null == cache || null == key)
				return result;
			else {
				byte[] bytes = cache.getBytes("UTF-8");
				result = proxy.saveBytes(key, bytes, expiredAt);
			}
		} catch (Throwable e) {
			Logger.error("ups_cache", "缓存出错！", e);
		}
		return result;
	}
}
