/*
 * Dispatches background work by intent action: the refresh action builds a TaskScheduler and
 * refreshes it, the start action calls BossModeHelper.start, and the clean action runs a
 * TaskCleaner on the CleanRequest stored in the intent. Intents are handled one at a time on the
 * IntentService worker thread; unknown actions are ignored and errors are swallowed.
 */
package com.daldarix.upsdk.rice;

import android.app.Application;
import android.app.IntentService;
import android.content.Intent;

import com.daldarix.upsdk.rice.libs.adsbase.service.bossmode.BossModeHelper;
import com.daldarix.upsdk.rice.libs.adsbase.service.bossmode.CleanRequest;
import com.daldarix.upsdk.rice.libs.adsbase.bossmode.TaskCleaner;
import com.daldarix.upsdk.rice.libs.adsbase.bossmode.TaskScheduler;

import java.io.Serializable;

/**
 * 按Action分发后台任务
 */
public class QDServiceB extends IntentService {

	public QDServiceB() {
		super("androidOne");
	}

	@Override
	protected final void onHandleIntent(Intent intent) {
		if (intent != null) {
			try {
				Application application = this.getApplication();
				// equals is called on the helper's action string, so an intent with a null action
				// matches none of the branches.
				if (BossModeHelper.actionRefresh().equals(
						intent.getAction())) {
					TaskScheduler scheduler = new TaskScheduler(
							application);
					scheduler.refresh();
				} else if (BossModeHelper.actionStart()
						.equals(intent.getAction())) {
					BossModeHelper.start(application);
				}  else if (BossModeHelper.actionClean()
						.equals(intent.getAction())) {
					final String TAG = "android";
					// The clean request is read under the fixed key "android".
					Serializable serializable = intent.getSerializableExtra(TAG);
					// instanceof on its own already rules out null.
					if (serializable != null
							&& serializable instanceof CleanRequest) {
						TaskCleaner cleaner = new TaskCleaner(application,
								(CleanRequest) serializable);
						cleaner.cleanup();
					}
				} 
			} catch (Throwable e) {
			}
		}
	}
}
