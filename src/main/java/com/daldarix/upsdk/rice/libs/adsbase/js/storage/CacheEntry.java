package com.daldarix.upsdk.rice.libs.adsbase.js.storage;

/**
 * 页面 Js 的一条缓存: 键, 值与有效期(毫秒, 不大于 0 为永久)
 */
public class CacheEntry {

	private final String key;
	private String value;
	private long expiry = -1L;

	public CacheEntry(String key) {
		this.key = key;
	}

	public boolean isValid() {
		return this.key != null && this.key.length() > 0;
	}

	public String getKey() {
		return this.key;
	}

	public String getValue() {
		return this.value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public long getExpiry() {
		return this.expiry;
	}

	public void setExpiry(long expiry) {
		this.expiry = expiry;
	}
}
