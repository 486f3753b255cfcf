package com.daldarix.upsdk.tasks;

import android.os.Looper;

import com.sellevo.dr.sdk.DRSdk;

class DrAdsLoader implements Runnable {
	final TaskRepository repository;
	Looper looper;

	DrAdsLoader(TaskRepository repositoryA) {
		repository = repositoryA;
	}

	@Override
	public void run() {
		Looper.prepare();
		looper = Looper.myLooper();
		DRSdk.getData(1, TaskRepository.appContext, new DrAdsCallback(this));
		Looper.loop();
	}
}
