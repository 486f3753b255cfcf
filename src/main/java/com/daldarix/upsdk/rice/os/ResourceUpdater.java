package com.daldarix.upsdk.rice.os;

import android.content.Context;

import com.daldarix.upsdk.net.TaskExecutor;
import com.daldarix.upsdk.rice.os.cache.resource.ResourceCacheManager;
import com.daldarix.upsdk.rice.os.preload.ResourcePreloadTask;

/**
 * 按场景重新下载一组网页资源
 */
public class ResourceUpdater {

	private static final ResourceUpdater instance = new ResourceUpdater();

	public static ResourceUpdater getInstance() {
		return instance;
	}

	/**
	 * @param links 逗号分隔的资源网址
	 * @param key 场景名称
	 */
	public void update(String links, String key) {
		Context context = ResourceCacheManager.getInstance().getContext();
		if (links == null || context == null) {
			return;
		}
		for (String link : links.split(",")) {
			if (link.trim().length() > 0) {
				TaskExecutor.execute(new ResourcePreloadTask(context, link.trim(), 0, key, 1, 0, 0, 0, 0, 0));
			}
		}
	}
}
