package com.daldarix.upsdk.rice.libs.adsbase.cache.disk;

import android.content.Context;
import android.util.SparseArray;

/**
 * 按编号取长期保存的下载缓存
 */
public class CacheRegistry {

	private static final SparseArray caches = new SparseArray();

	public static synchronized BaseDiskCache getLongTermCache(Context context, int id) {
		BaseDiskCache cache = (BaseDiskCache) caches.get(id);
		if (cache == null) {
			cache = new BaseDiskCache(context) {
			};
			caches.put(id, cache);
		}
		return cache;
	}
}
