package com.daldarix.upsdk.rice.os.cache.resource;

import android.content.Context;

import java.io.File;

/**
 * 网页资源缓存的空间配额
 */
public class CacheQuota {

	private static final long QUOTA = 50L * 1024 * 1024;

	private final File root;

	private CacheQuota(File root) {
		this.root = root;
	}

	public static CacheQuota get(Context context) {
		ResourceCacheManager.getInstance().attach(context);
		return new CacheQuota(ResourceCacheManager.getInstance().getRoot());
	}

	/**
	 * 剩余可用的字节数
	 */
	public long getRemaining() {
		return Math.max(0, QUOTA - sizeOf(root));
	}

	private static long sizeOf(File file) {
		if (file == null || !file.exists()) {
			return 0;
		}
		File[] children = file.listFiles();
		if (children == null) {
			return file.length();
		}
		long size = 0;
		for (File child : children) {
			size += sizeOf(child);
		}
		return size;
	}
}
