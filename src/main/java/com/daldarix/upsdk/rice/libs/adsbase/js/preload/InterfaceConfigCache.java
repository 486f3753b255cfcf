package com.daldarix.upsdk.rice.libs.adsbase.js.preload;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告位的配置地址(页面预取时登记), 按广告位保存
 */
public class InterfaceConfigCache {

	private static final InterfaceConfigCache instance = new InterfaceConfigCache();

	private final Map<String, String> urls = new ConcurrentHashMap<String, String>();

	public static InterfaceConfigCache getInstance() {
		return instance;
	}

	public void add(String slotId, String url) {
		if (slotId != null && url != null) {
			this.urls.put(slotId, url);
		}
	}
}
