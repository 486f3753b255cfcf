package com.daldarix.upsdk.rice.libs.adsbase.download.listener;

import com.daldarix.upsdk.rice.libs.core.net.download.task.DownloadTask;

/**
 * 已下载应用的安装状态监听器
 */
public interface InstallListener {

	/**
	 * 已下载的应用安装成功
	 */
	void onStart(String packageName, DownloadTask task);

	void onFinish(String packageName, DownloadTask task);
}
