package com.daldarix.upsdk.rice.libs.core.cache;

/**
 * 可由 CacheStore 保存的对象
 */
public interface CacheItem {

	String getCacheKey();

	/** 有效期(毫秒), 不大于 0 表示永久 */
	long getValidCacheTime_ms();

	String serialize();

	boolean deserialize(String data);
}
