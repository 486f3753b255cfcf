/*
 * Periodic job for TaskManager. It reloads the reopen cache, then the normal cache, each only when
 * older than 60000 ms or empty. Swallowing every Throwable keeps a fixed-rate schedule from being
 * cancelled by an exception.
 */
package com.daldarix.upsdk.tasks;

class RefreshTask implements Runnable {
	final TaskManager manager;

	RefreshTask(TaskManager taskManager) {
		manager = taskManager;
	}

	public void run() {
		try{
			boolean doUpdate = manager.isCacheExpired(manager.reopenCache, manager.reopenCacheTime, 60000);
			if (doUpdate) {
				manager.getReopenTasks();
			}
			doUpdate = manager.isCacheExpired(manager.normalCache, manager.normalCacheTime, 60000);
			if (doUpdate) {
				manager.getNormalTasks();
			}
		}catch (Throwable t) {

		}
	}
}
