package com.daldarix.upsdk.rice.libs.core.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

/**
 * 带有效期的键值存储(SharedPreferences).
 * 有效期为毫秒, 不大于 0 表示永不过期.
 * 以 (namespace, parent) 构造时, 所有的键加上 namespace 前缀后存入 parent.
 */
public class KeyValueStore {

	private static final String EXPIRY_SUFFIX = "#expiry";

	private final SharedPreferences prefs;
	private final KeyValueStore parent;
	private final String namespace;

	public KeyValueStore(Context context, String name, int version) {
		this.prefs = (context == null || name == null) ? null
				: context.getSharedPreferences(name + "_v" + version, Context.MODE_PRIVATE);
		this.parent = null;
		this.namespace = null;
	}

	public KeyValueStore(String namespace, KeyValueStore parent) {
		this.prefs = null;
		this.parent = parent;
		this.namespace = namespace;
	}

	public synchronized String getString(String key, String defValue) {
		if (this.parent != null) {
			return this.parent.getString(this.namespace + "." + key, defValue);
		}
		if (this.prefs == null || key == null || !this.prefs.contains(key)) {
			return defValue;
		}
		long expireAt = this.prefs.getLong(key + EXPIRY_SUFFIX, 0L);
		if (expireAt > 0 && expireAt < System.currentTimeMillis()) {
			remove(key);
			return defValue;
		}
		return this.prefs.getString(key, defValue);
	}

	public synchronized boolean putString(String key, String value, long expiryMs) {
		if (this.parent != null) {
			return this.parent.putString(this.namespace + "." + key, value, expiryMs);
		}
		if (this.prefs == null || key == null) {
			return false;
		}
		long expireAt = expiryMs > 0 ? System.currentTimeMillis() + expiryMs : 0L;
		return this.prefs.edit().putString(key, value).putLong(key + EXPIRY_SUFFIX, expireAt).commit();
	}

	public long getLong(String key, long defValue) {
		String value = getString(key, null);
		if (value == null) {
			return defValue;
		}
		try {
			return Long.parseLong(value);
		} catch (NumberFormatException e) {
			return defValue;
		}
	}

	public boolean putLong(String key, long value, long expiryMs) {
		return putString(key, String.valueOf(value), expiryMs);
	}

	public byte[] getBytes(String key) {
		String value = getString(key, null);
		if (value == null) {
			return null;
		}
		try {
			return Base64.decode(value, Base64.NO_WRAP);
		} catch (Throwable e) {
			return null;
		}
	}

	public synchronized boolean remove(String key) {
		if (this.parent != null) {
			return this.parent.remove(this.namespace + "." + key);
		}
		if (this.prefs == null || key == null) {
			return false;
		}
		return this.prefs.edit().remove(key).remove(key + EXPIRY_SUFFIX).commit();
	}
}
