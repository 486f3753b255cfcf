package com.daldarix.upsdk.rice.os.cache.resource;

import android.content.Context;
import android.net.Uri;

import com.daldarix.upsdk.rice.libs.core.io.FileOps;

import java.io.File;

/**
 * 网页资源缓存：按网址的主机与路径存放在 files/webcache 下
 */
public class ResourceCacheManager {

	private static final ResourceCacheManager instance = new ResourceCacheManager();

	private Context appContext;

	public static ResourceCacheManager getInstance() {
		return instance;
	}

	public synchronized void attach(Context context) {
		if (appContext == null && context != null) {
			appContext = context.getApplicationContext();
		}
	}

	public Context getContext() {
		return appContext;
	}

	public File getRoot() {
		return appContext == null ? null : new File(appContext.getFilesDir(), "webcache");
	}

	/**
	 * 网址对应的缓存文件
	 */
	public File fileOf(String url) {
		Uri uri = Uri.parse(url);
		String path = uri.getPath() == null || uri.getPath().length() <= 1 ? "/index" : uri.getPath();
		return getRoot() == null ? null : new File(new File(getRoot(), String.valueOf(uri.getHost())), path);
	}

	/**
	 * 删除目录 dir 下名为 name 的资源；name 为空时删除整个目录
	 */
	public boolean clear(String dir, String name) {
		if (dir == null || getRoot() == null) {
			return false;
		}
		File file = fileOf(dir);
		if (name != null && name.length() > 0) {
			file = new File(file, name);
		}
		return !file.exists() || FileOps.deleteRecursively(file);
	}
}
