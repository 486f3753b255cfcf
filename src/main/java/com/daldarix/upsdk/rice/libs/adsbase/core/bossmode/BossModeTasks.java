package com.daldarix.upsdk.rice.libs.adsbase.core.bossmode;

import android.content.Context;

import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsPayload;

import java.util.HashMap;
import java.util.Map;

/**
 * 各应用体验任务完成时要上报的数据
 */
public class BossModeTasks {

	private static final Map tasks = new HashMap();

	public static synchronized void addTask(Context context, String packageName, JsPayload payload) {
		tasks.put(packageName, payload);
	}

	public static synchronized boolean hasTask(Context context, String packageName) {
		return tasks.containsKey(packageName);
	}

	static synchronized JsPayload removeTask(String packageName) {
		return (JsPayload) tasks.remove(packageName);
	}
}
