/*
 * Runs on the IntentService worker thread and executes an InstallTask carried as a serializable
 * extra under InstallTask.EXTRA_KEY. Intents without such a task are ignored, and failures are
 * swallowed.
 */
package com.daldarix.upsdk.rice;

import android.app.IntentService;
import android.content.Intent;

import com.daldarix.upsdk.rice.libs.adsbase.service.install.task.InstallTask;

import java.io.Serializable;

/**
 * @description 监听服务
 */
public class QDServiceA extends IntentService {

	public QDServiceA() {
		super("Android");
	}

	@Override
	protected final void onHandleIntent(Intent intent) {
		if (intent != null) {
			try {
				Serializable serializable = intent.getSerializableExtra(InstallTask.EXTRA_KEY);
				// instanceof is also false for a missing extra, so null needs no separate check.
				if (serializable instanceof InstallTask) {
					InstallTask task = (InstallTask) serializable;
					task.execute(this);
				}
			} catch (Throwable e) {
			}
		}
	}
}
