package com.daldarix.upsdk.tasks;

import android.os.Looper;

import com.sellevo.dr.sdk.DRSdk;

class DrScoreLoader implements Runnable {
	final TaskRepository repository;
	Looper looper;

	DrScoreLoader(TaskRepository repositoryA) {
		repository = repositoryA;
	}

	@Override
	public void run() {
		Looper.prepare();
		looper = Looper.myLooper();
		DRSdk.getData(1, TaskRepository.appContext, new DrScoreCallback(this));
		Looper.loop();
	}
}
