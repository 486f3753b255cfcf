package com.daldarix.upsdk.rice.libs.core.net.download.runner;

import android.content.Context;

import com.daldarix.upsdk.rice.libs.adsbase.cache.disk.BaseDiskCache;
import com.daldarix.upsdk.rice.libs.core.net.download.callback.DownloadVerifier;
import com.daldarix.upsdk.rice.libs.core.net.download.error.DownloadError;
import com.daldarix.upsdk.rice.libs.core.net.download.listener.TaskListener;
import com.daldarix.upsdk.rice.libs.core.net.download.task.DownloadTask;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 在当前线程里等待缓存下载完一个任务，再校验文件；结果码 0 为成功
 */
public class Downloader implements TaskListener {

	private final BaseDiskCache cache;
	private final DownloadTask task;
	private final TaskListener listener;
	private final DownloadVerifier verifier;
	private final CountDownLatch done = new CountDownLatch(1);
	private DownloadError result;

	public Downloader(Context context, BaseDiskCache cache, DownloadTask task, TaskListener listener,
			DownloadVerifier verifier) {
		this.cache = cache;
		this.task = task;
		this.listener = listener;
		this.verifier = verifier;
	}

	public void execute() {
		cache.addTaskListener(this);
		cache.addTask(task, true);
		try {
			if (!done.await(10, TimeUnit.MINUTES)) {
				result = new DownloadError(-1);
			}
		} catch (InterruptedException e) {
			result = new DownloadError(-1);
		}
		cache.removeTaskListener(this);
	}

	public DownloadError getResult() {
		return result;
	}

	public DownloadTask getTask() {
		return task;
	}

	private void finish(DownloadTask t, int code) {
		if (t != task) {
			return;
		}
		if (code == 0 && verifier != null && !verifier.verifyDownload(t)) {
			code = -2;
		}
		result = new DownloadError(code);
		done.countDown();
	}

	public void onTaskQueued(DownloadTask t) {
		if (listener != null && t == task) listener.onTaskQueued(t);
	}

	public void onTaskStart(DownloadTask t) {
		if (listener != null && t == task) listener.onTaskStart(t);
	}

	public void onTaskProgress(DownloadTask t, long totalDownloaded, long totalSize, int percent, long delta,
			long elapsedMs) {
		if (listener != null && t == task) listener.onTaskProgress(t, totalDownloaded, totalSize, percent, delta, elapsedMs);
	}

	public void onTaskStopped(DownloadTask t, long totalDownloaded, long totalSize, int percent) {
		if (listener != null && t == task) listener.onTaskStopped(t, totalDownloaded, totalSize, percent);
		finish(t, -1);
	}

	public void onTaskFailed(DownloadTask t, DownloadError error) {
		if (listener != null && t == task) listener.onTaskFailed(t, error);
		finish(t, error.getCode() == 0 ? -1 : error.getCode());
	}

	public void onTaskComplete(DownloadTask t) {
		if (listener != null && t == task) listener.onTaskComplete(t);
		finish(t, 0);
	}

	public void onTaskEnd(DownloadTask t) {
		if (listener != null && t == task) listener.onTaskEnd(t);
		finish(t, 0);
	}
}
