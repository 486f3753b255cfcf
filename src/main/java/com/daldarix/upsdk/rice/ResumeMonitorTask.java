/*
 * Runnable that QDActivityA.onResume hands to TaskExecutor so ServiceMonitor is resumed outside
 * the lifecycle call; the activity serves only as the context for getInstance, and any error is
 * swallowed.
 */
package com.daldarix.upsdk.rice;

import com.daldarix.upsdk.rice.libs.adsbase.service.monitor.ServiceMonitor;

class ResumeMonitorTask implements Runnable {
	final QDActivityA activity;

	ResumeMonitorTask(QDActivityA activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			ServiceMonitor.getInstance(activity).resume();
		} catch (Throwable e) {
		}
	}
}
