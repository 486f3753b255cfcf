package com.daldarix.upsdk.tasks;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 后台服务：初始化各广告SDK，并定时刷新任务缓存
 *
 */
public class UPSTaskService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// 每次启动都重新初始化，以便拿到之后写入的 ups_user_id
		TaskManager.getInstance(this).initAdSdks();
		TaskManager.getInstance(this).scheduleRefresh();
		return START_STICKY;
	}
}
