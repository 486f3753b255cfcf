/*
 * Runs one DOW reopen-list request on a new thread. It prepares a looper, stores it for
 * DowReopenCallback, requests with argument 0, and loops until the callback quits.
 */
package com.daldarix.upsdk.tasks;

import android.os.Looper;

import cn.garmelin.android.DOW;

import java.util.concurrent.CountDownLatch;

class DowReopenLoader implements Runnable {
	final DowTaskRepository repository;
	final CountDownLatch latch;
	Looper looper;

	DowReopenLoader(DowTaskRepository dowTaskRepository) {
		repository = dowTaskRepository;
		latch = dowTaskRepository.latch;
	}

	@Override
	public void run() {
		Looper.prepare();
		looper = Looper.myLooper();
		DOW.getInstance(DowTaskRepository.appContext).getReopenAdList(
				DowTaskRepository.appContext, 0, new DowReopenCallback(this));
		Looper.loop();
	}
}
