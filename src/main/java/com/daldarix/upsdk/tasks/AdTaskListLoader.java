/*
 * Fetches the task-ad list on a dedicated thread. It prepares a looper, stores it for the
 * callback, calls DevInit.getTaskAdList, and loops until AdTaskListCallback quits the looper.
 */
package com.daldarix.upsdk.tasks;

import android.os.Looper;

import com.valnerel.DevInit;

import java.util.concurrent.CountDownLatch;

class AdTaskListLoader implements Runnable {
	final AppSummaryLoader owner;
	final CountDownLatch latch;
	Looper looper;

	AdTaskListLoader(AppSummaryLoader appSummaryLoader) {
		owner = appSummaryLoader;
		latch = appSummaryLoader.loadLatch;
	}

	public void run() {
		Looper.prepare();
		looper = Looper.myLooper();
		DevInit.getTaskAdList(AppSummaryLoader.appContext, new AdTaskListCallback(this));
		Looper.loop();
	}
}
