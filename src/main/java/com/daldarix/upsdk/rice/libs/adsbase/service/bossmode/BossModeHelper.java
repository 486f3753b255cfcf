package com.daldarix.upsdk.rice.libs.adsbase.service.bossmode;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.daldarix.upsdk.rice.QDServiceB;

/**
 * QDServiceB 的后台任务：刷新、启动、清理体验任务
 */
public class BossModeHelper {

	public static String actionRefresh() {
		return "com.daldarix.upsdk.rice.action.REFRESH";
	}

	public static String actionStart() {
		return "com.daldarix.upsdk.rice.action.START";
	}

	public static String actionClean() {
		return "com.daldarix.upsdk.rice.action.CLEAN";
	}

	/**
	 * 每 15 分钟刷新一次体验任务的计时
	 */
	public static void start(Application application) {
		Intent intent = new Intent(application, QDServiceB.class).setAction(actionRefresh());
		PendingIntent pendingIntent = PendingIntent.getService(application, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alarmManager = (AlarmManager) application.getSystemService(Context.ALARM_SERVICE);
		alarmManager.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis(),
				AlarmManager.INTERVAL_FIFTEEN_MINUTES, pendingIntent);
	}
}
