package com.daldarix.upsdk.tasks;

import android.os.Looper;

import com.valnerel.DevInit;

class AdTaskListLoader implements Runnable {
	final AppSummaryLoader owner;

	AdTaskListLoader(AppSummaryLoader taskRepository) {
		owner = taskRepository;
	}

	public void run() {
		Looper.prepare();
		DevInit.getTaskAdList(AppSummaryLoader.appContext, new AdTaskListCallback(this));
		Looper.loop();
	}
}
