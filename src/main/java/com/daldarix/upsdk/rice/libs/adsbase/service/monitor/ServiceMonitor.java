package com.daldarix.upsdk.rice.libs.adsbase.service.monitor;

import android.content.Context;
import android.content.Intent;

import com.daldarix.upsdk.rice.QDServiceB;
import com.daldarix.upsdk.rice.libs.adsbase.service.bossmode.BossModeHelper;

/**
 * 广告页面在前台时暂停后台任务服务，回到页面后让服务刷新体验任务
 */
public class ServiceMonitor {

	private final Context appContext;

	private ServiceMonitor(Context context) {
		appContext = context.getApplicationContext();
	}

	public static ServiceMonitor getInstance(Context context) {
		return new ServiceMonitor(context);
	}

	public void pause() {
		appContext.stopService(new Intent(appContext, QDServiceB.class));
	}

	public void resume() {
		appContext.startService(new Intent(appContext, QDServiceB.class).setAction(BossModeHelper.actionRefresh()));
	}
}
