package com.daldarix.upsdk.rice.libs.adsbase.bossmode;

import android.app.Application;

import com.daldarix.upsdk.rice.libs.adsbase.core.bossmode.PendingTask;
import com.daldarix.upsdk.rice.libs.adsbase.core.bossmode.PendingTaskScheduler;

/**
 * 重新为尚未完成的体验任务计时
 */
public class TaskScheduler {

	private final Application application;

	public TaskScheduler(Application application) {
		this.application = application;
	}

	public void refresh() {
		for (Object task : PendingTaskStore.getInstance(application).getPendingTasks()) {
			PendingTaskScheduler.schedule(application, (PendingTask) task);
		}
	}
}
