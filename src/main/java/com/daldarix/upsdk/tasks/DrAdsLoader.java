package com.daldarix.upsdk.tasks;

import android.os.Looper;

import com.sellevo.dr.sdk.DRSdk;

class DrAdsLoader implements Runnable {
	final TaskRepository repository;

	DrAdsLoader(TaskRepository repositoryA) {
		repository = repositoryA;
	}

	@Override
	public void run() {
		Looper.prepare();
		DRSdk.getData(1, TaskRepository.appContext, new DrAdsCallback(this));
		Looper.loop();
	}
}
