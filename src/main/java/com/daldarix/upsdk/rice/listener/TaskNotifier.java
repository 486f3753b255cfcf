package com.daldarix.upsdk.rice.listener;

import android.content.Context;
import android.content.Intent;

/**
 * 任务页面（QDActivityA）关闭时发出应用内广播，附带任务 ID
 */
public class TaskNotifier {

	private static final String ACTION_PAGE_CLOSED = "com.daldarix.upsdk.rice.action.TASK_PAGE_CLOSED";
	private static final String EXTRA_TASK_ID = "task_id";

	private static final TaskNotifier instance = new TaskNotifier();

	public static TaskNotifier getInstance() {
		return instance;
	}

	public void notifyPageClosed(Context context, int taskId) {
		Intent intent = new Intent(ACTION_PAGE_CLOSED);
		intent.setPackage(context.getPackageName());
		intent.putExtra(EXTRA_TASK_ID, taskId);
		context.sendBroadcast(intent);
	}
}
