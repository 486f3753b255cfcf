/*
 * Timer task that counts down the latch it was given. This releases a DowTaskRepository getter
 * blocked in await when no callback has arrived.
 */
package com.daldarix.upsdk.tasks;

import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;

class RepositoryTimeoutTask extends TimerTask {
final DowTaskRepository repository;
	private CountDownLatch latch;

	RepositoryTimeoutTask(DowTaskRepository dowTaskRepository, CountDownLatch latch) {
		repository = dowTaskRepository;
		this.latch = latch;
	}

	public void run() {
		latch.countDown();
	}
}
