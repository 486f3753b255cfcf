package com.daldarix.upsdk.rice.libs.core.cache;

import android.content.Context;

/**
 * 缓存: 在一个 KeyValueStore 中以 name 为命名空间保存 CacheItem.
 * 另有静态的 get/put, getFlag/putFlag, 使用 SDK 的默认存储.
 */
public class CacheStore {

	private static KeyValueStore defaultStore;

	protected Context context;
	private final KeyValueStore store;

	public CacheStore(Context context, String name, KeyValueStore store) {
		this.context = context;
		this.store = new KeyValueStore(name, store);
	}

	public boolean load(CacheItem item) {
		if (item == null) {
			return false;
		}
		String data = this.store.getString(item.getCacheKey(), null);
		return data != null && item.deserialize(data);
	}

	public boolean save(CacheItem item) {
		if (item == null) {
			return false;
		}
		String data = item.serialize();
		return data != null && this.store.putString(item.getCacheKey(), data, item.getValidCacheTime_ms());
	}

	public boolean remove(String key) {
		return this.store.remove(key);
	}

	private static synchronized KeyValueStore defaultStore(Context context) {
		if (defaultStore == null) {
			defaultStore = new KeyValueStore(context.getApplicationContext(), "rice_cache", 1);
		}
		return defaultStore;
	}

	public static String get(Context context, String key, String defValue) {
		return defaultStore(context).getString(key, defValue);
	}

	public static boolean put(Context context, String key, String value, long expiryMs) {
		return defaultStore(context).putString(key, value, expiryMs);
	}

	public static boolean getFlag(Context context, String key, boolean defValue) {
		String value = get(context, key, null);
		return value == null ? defValue : Boolean.parseBoolean(value);
	}

	public static boolean putFlag(Context context, String key, boolean value, long expiryMs) {
		return put(context, key, String.valueOf(value), expiryMs);
	}
}
