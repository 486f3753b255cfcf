/*
 * Wraps the helper's byte save and load so that bad input or any exception gives false or null to
 * the caller instead of throwing.
 */
package com.daldarix.upsdk.utils.cache;

import android.text.TextUtils;

import com.daldarix.upsdk.utils.Logger;

public class CacheProxy {
	private CacheDbHelper db;

	CacheProxy(CacheDbHelper dbHelper) {
		this.db = dbHelper;
	}

	protected boolean saveBytes(String key, byte[] content, long expiredAt) {
		boolean success = false;
		try {
			if (null == content)
				return success;
			// A null helper or a null or empty key ends the save with false before the database is
			// touched.
			if (null == db || TextUtils.isEmpty(key))
				return success;
			success = db.saveBytes(key, content, expiredAt);
		} catch (Throwable th) {
			Logger.error("ups_cache", "保存失败！", th);
		}
		return success;
	}

	protected byte[] loadBytes(String key) {
		byte[] result = null;
		try {
			if (null == db || TextUtils.isEmpty(key))
				return result;
			byte[] loadBytes = db.loadBytes(key);
			if (null != loadBytes) {
				result = loadBytes;
			}
		} catch (Throwable th) {
			Logger.error("ups_cache", "获取缓存失败！", th);
		}
		return result;
	}
}
