/*
 * Lazily builds one shared helper over the database "ups_db" at version 1; only the first caller's
 * Context is used.
 */
package com.daldarix.upsdk.utils.cache;

import android.content.Context;

import com.daldarix.upsdk.utils.Logger;

public class CacheDbHelper extends CacheDbBase {
	private static CacheDbHelper instance;

	public CacheDbHelper(Context context, String name, int version) {
		super(context, name, version);
	}

	public static synchronized CacheDbHelper getInstance(Context context) {
		try {
			if (null == instance)
				instance = new CacheDbHelper(context, "ups_db", 1);
		} catch (Throwable th) {
			// On failure the error is logged and null is returned, and the next call tries to
			// build the helper again.
			Logger.error("ups_cache", "数据库初始化失败！", th);
		}
		return instance;
	}
}
