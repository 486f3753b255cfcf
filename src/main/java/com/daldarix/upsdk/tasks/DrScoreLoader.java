/*
 * Fetches DRSdk data for the score list on a dedicated thread. It prepares a looper, stores it,
 * calls getData with 1 and a DrScoreCallback, and loops until the callback quits.
 */
package com.daldarix.upsdk.tasks;

import android.os.Looper;

import com.sellevo.dr.sdk.DRSdk;

import java.util.concurrent.CountDownLatch;

class DrScoreLoader implements Runnable {
	final TaskRepository repository;
	final CountDownLatch latch;
	Looper looper;

	DrScoreLoader(TaskRepository taskRepository) {
		repository = taskRepository;
		latch = taskRepository.latch;
	}

	@Override
	public void run() {
		Looper.prepare();
		looper = Looper.myLooper();
		DRSdk.getData(1, TaskRepository.appContext, new DrScoreCallback(this));
		Looper.loop();
	}
}
