package com.daldarix.upsdk.tasks;

import android.os.Looper;

import com.valnerel.DevInit;

class AdTaskListLoader implements Runnable {
	final AppSummaryLoader owner;
	Looper looper;

	AdTaskListLoader(AppSummaryLoader taskRepository) {
		owner = taskRepository;
	}

	public void run() {
		Looper.prepare();
		looper = Looper.myLooper();
		DevInit.getTaskAdList(AppSummaryLoader.appContext, new AdTaskListCallback(this));
		Looper.loop();
	}
}
