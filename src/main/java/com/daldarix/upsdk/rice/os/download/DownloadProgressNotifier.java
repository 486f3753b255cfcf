/*
 * Runnable that carries one progress event's values so AppDownloadTracker can post the progress
 * callback to TaskExecutor when called off the main thread.
 */
package com.daldarix.upsdk.rice.os.download;

class DownloadProgressNotifier implements Runnable {
	final AppDownloadTracker tracker;
	final DiyAppNotify notify;
	final int downloadId;
	final long totalDownloaded;
	final long totalSize;
	final int percent;
	final long delta;
	final long elapsedMs;

	DownloadProgressNotifier(AppDownloadTracker tracker, DiyAppNotify appNotify, int downloadId,
			long totalDownloaded, long totalSize, int percent, long delta, long elapsedMs) {
		super();
		this.tracker = tracker;
		this.notify = appNotify;
		this.downloadId = downloadId;
		this.totalDownloaded = totalDownloaded;
		this.totalSize = totalSize;
		this.percent = percent;
		this.delta = delta;
		this.elapsedMs = elapsedMs;
	}

	public void run() {
		// The rate is delta * 1000 / elapsedMs, for example 20000 over 250 gives 80000. An
		// elapsedMs of 0 throws here.
		this.notify.onDownloadProgressUpdate(this.downloadId, this.totalDownloaded, this.totalSize,
				this.percent, this.delta * 1000L / this.elapsedMs);
	}
}
