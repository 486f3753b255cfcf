package com.daldarix.upsdk.rice.libs.adsbase.core.bossmode;

import android.content.Context;

import com.daldarix.upsdk.net.TaskExecutor;
import com.daldarix.upsdk.rice.libs.adsbase.bossmode.PendingTaskStore;
import com.daldarix.upsdk.rice.libs.adsbase.event.report.stats.StatsReporter;
import com.daldarix.upsdk.rice.libs.common.util.PackageQuery;

/**
 * 体验任务计时：指定时长后应用仍在前台则上报完成（事件 4），否则留待下次启动时提示
 */
public class PendingTaskScheduler {

	public static void schedule(final Context context, final PendingTask task) {
		PendingTaskStore.getInstance(context).add(task);
		TaskExecutor.getInstance().postDelayed(new Runnable() {
			public void run() {
				String pkg = task.getPackageName();
				if (pkg.equals(PackageQuery.getForegroundPackage(context))) {
					PendingTaskStore.getInstance(context).remove(task);
					StatsReporter.report(context, BossModeTasks.removeTask(pkg), 4);
				}
			}
		}, task.getDurationMillis());
	}
}
