package com.daldarix.upsdk.rice.libs.core.io.cache.item;

/**
 * 可转为 JSON 保存并恢复的对象
 */
public interface JsonStorable {

	boolean isStorable();

	String storeToJson();

	void restoreFromJson(String json);
}
