package com.daldarix.upsdk.rice.libs.adsbase.js.storage;

import android.content.Context;

import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsStorage;

import java.util.List;

/**
 * 页面 Js 的键值缓存, 存于 JsStorage
 */
public class CacheManager {

	private static final String PREFIX = "jscache.";
	private static CacheManager instance;

	private final Context context;

	private CacheManager(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized CacheManager getInstance(Context context) {
		if (instance == null) {
			instance = new CacheManager(context);
		}
		return instance;
	}

	/** 未命中(不存在或已过期)时返回 null */
	public CacheEntry lookup(String key) {
		String value = JsStorage.getString(this.context, PREFIX + key, null);
		if (value == null) {
			return null;
		}
		CacheEntry entry = new CacheEntry(key);
		entry.setValue(value);
		return entry;
	}

	public boolean store(String key, String value, long expiryMs) {
		return JsStorage.putString(this.context, PREFIX + key, value, expiryMs);
	}

	public boolean storeAll(List<CacheEntry> entries) {
		boolean ok = true;
		for (CacheEntry entry : entries) {
			ok &= store(entry.getKey(), entry.getValue(), entry.getExpiry());
		}
		return ok;
	}

	public boolean remove(String key) {
		return JsStorage.remove(this.context, PREFIX + key);
	}
}
