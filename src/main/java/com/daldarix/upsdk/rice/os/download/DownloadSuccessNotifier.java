/*
 * Runnable that delivers one download-success callback for a download id, so AppDownloadTracker
 * can post it to TaskExecutor when called off the main thread.
 */
package com.daldarix.upsdk.rice.os.download;

class DownloadSuccessNotifier implements Runnable {
	final AppDownloadTracker tracker;
	final DiyAppNotify notify;
	final int downloadId;

	DownloadSuccessNotifier(AppDownloadTracker tracker, DiyAppNotify appNotify, int downloadId) {
		super();
		this.tracker = tracker;
		this.notify = appNotify;
		this.downloadId = downloadId;
	}

	public void run() {
		this.notify.onDownloadSuccess(this.downloadId);
	}
}
