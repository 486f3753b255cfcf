package com.daldarix.upsdk.tasks;

import android.os.Looper;

import com.valnerel.DevInit;

class AdListLoader implements Runnable {
	final AppSummaryLoader owner;
	Looper looper;

	AdListLoader(AppSummaryLoader appSummaryLoader) {
		owner = appSummaryLoader;
	}

	public void run() {
		Looper.prepare();
		looper = Looper.myLooper();
		DevInit.getList(AppSummaryLoader.appContext, 1, 20, new AdListCallback(this));
		Looper.loop();
	}
}
