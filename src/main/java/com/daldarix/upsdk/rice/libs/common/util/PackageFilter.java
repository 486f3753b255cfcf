package com.daldarix.upsdk.rice.libs.common.util;

import com.daldarix.upsdk.rice.libs.adsbase.download.AdDownloadManager;

/**
 * 只保留由 SDK 下载的应用
 */
public class PackageFilter {

	/**
	 * @return SDK 下载过该应用时返回包名，否则返回 null
	 */
	public static String match(String packageName) {
		return packageName != null && AdDownloadManager.findTask(packageName) != null ? packageName : null;
	}
}
