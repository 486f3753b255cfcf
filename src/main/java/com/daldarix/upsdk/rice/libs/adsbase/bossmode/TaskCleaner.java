package com.daldarix.upsdk.rice.libs.adsbase.bossmode;

import android.app.Application;

import com.daldarix.upsdk.rice.libs.adsbase.service.bossmode.CleanRequest;

/**
 * 清除尚未完成的体验任务
 */
public class TaskCleaner {

	private final Application application;

	public TaskCleaner(Application application, CleanRequest request) {
		this.application = application;
	}

	public void cleanup() {
		PendingTaskStore.getInstance(application).clear();
	}
}
