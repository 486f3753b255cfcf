/*
 * Fetches one ad list on a dedicated thread. It prepares a looper, asks DevInit for the list with
 * arguments 1 and 20, and then blocks in Looper.loop until AdListCallback quits that looper.
 */
package com.daldarix.upsdk.tasks;

import android.os.Looper;

import com.valnerel.DevInit;

import java.util.concurrent.CountDownLatch;

class AdListLoader implements Runnable {
	final AppSummaryLoader owner;
	final CountDownLatch latch;
	Looper looper;

	AdListLoader(AppSummaryLoader appSummaryLoader) {
		owner = appSummaryLoader;
		latch = appSummaryLoader.loadLatch;
	}

	public void run() {
		Looper.prepare();
		// The looper is stored before the request so the callback can stop this thread's loop.
		looper = Looper.myLooper();
		DevInit.getList(AppSummaryLoader.appContext, 1, 20, new AdListCallback(this));
		Looper.loop();
	}
}
