package com.daldarix.upsdk.rice.libs.adsbase.record;

import android.content.Context;
import android.content.Intent;

import com.daldarix.upsdk.rice.libs.adsbase.download.AdDownloadManager;
import com.daldarix.upsdk.rice.libs.adsbase.service.install.task.InstallTask;
import com.daldarix.upsdk.rice.libs.core.net.download.task.DownloadTask;

/**
 * SDK 下载的应用已安装：通知安装监听器（效果上报、安装成功通知、DiyAppNotify）
 */
public class InstallRecord extends InstallTask {

	private final String packageName;

	public InstallRecord(String packageName) {
		this.packageName = packageName;
	}

	public void putInto(Intent intent) {
		intent.putExtra(EXTRA_KEY, this);
	}

	@Override
	public void execute(Context context) {
		DownloadTask task = AdDownloadManager.findTask(packageName);
		if (task != null) {
			AdDownloadManager.getInstance(context).notifyObserver(packageName, task);
		}
	}
}
