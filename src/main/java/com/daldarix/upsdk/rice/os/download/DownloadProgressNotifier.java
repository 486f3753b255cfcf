package com.daldarix.upsdk.rice.os.download;

class DownloadProgressNotifier implements Runnable {
	final AppDownloadTracker tracker;
	final DiyAppNotify notify;
	final int downloadId;
	final long downloadIncrement;
	final long increaseTime;
	final int trafficPolicy;
	final long completed;
	final long total;

	DownloadProgressNotifier(AppDownloadTracker tracker, DiyAppNotify appNotify, int downloadId,
			long downloadIncrement, long increaseTime, int trafficPolicy, long completed, long total) {
		super();
		this.tracker = tracker;
		this.notify = appNotify;
		this.downloadId = downloadId;
		this.downloadIncrement = downloadIncrement;
		this.increaseTime = increaseTime;
		this.trafficPolicy = trafficPolicy;
		this.completed = completed;
		this.total = total;
	}

	public void run() {
		this.notify.onDownloadProgressUpdate(this.downloadId, this.downloadIncrement, this.increaseTime,
				this.trafficPolicy, this.completed * 1000L / this.total);
	}
}
