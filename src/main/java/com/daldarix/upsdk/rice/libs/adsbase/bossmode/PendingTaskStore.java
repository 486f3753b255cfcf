package com.daldarix.upsdk.rice.libs.adsbase.bossmode;

import android.content.Context;

import com.daldarix.upsdk.rice.libs.adsbase.core.bossmode.PendingTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 尚未完成的体验任务
 */
public class PendingTaskStore {

	private static PendingTaskStore instance;
	private final List tasks = new ArrayList();

	public static synchronized PendingTaskStore getInstance(Context context) {
		if (instance == null) {
			instance = new PendingTaskStore();
		}
		return instance;
	}

	public synchronized PendingTask find(String packageName) {
		for (Object task : tasks) {
			if (((PendingTask) task).getPackageName().equals(packageName)) {
				return (PendingTask) task;
			}
		}
		return null;
	}

	public synchronized void add(PendingTask task) {
		if (!tasks.contains(task)) {
			tasks.add(task);
		}
	}

	public synchronized void remove(PendingTask task) {
		tasks.remove(task);
	}

	public synchronized List getPendingTasks() {
		return new ArrayList(tasks);
	}

	public synchronized void clear() {
		tasks.clear();
	}
}
