/*
 * Singleton that receives download and install events, keeps a status per ad id, and forwards each
 * event to every DiyAppNotify in NotifyRegistry. Each callback reads the ad id from the task's tag
 * -1, and an id of 0 means the event is ignored. It writes status 2 on start and progress, 1 on
 * completion and 0 on failure; setStatus and getStatus let other code in this package set and read
 * the same map. Listeners are called directly on the main thread and otherwise through notifier
 * Runnables posted to TaskExecutor. Errors are swallowed.
 */
package com.daldarix.upsdk.rice.os.download;

import android.util.SparseIntArray;

import com.daldarix.upsdk.rice.libs.adsbase.download.listener.InstallListener;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsRequestInfo;
import com.daldarix.upsdk.rice.libs.core.net.download.error.DownloadError;
import com.daldarix.upsdk.rice.libs.core.net.download.listener.TaskListener;
import com.daldarix.upsdk.rice.libs.core.net.download.task.DownloadTask;
import com.daldarix.upsdk.net.TaskExecutor;

import java.util.List;

/**
 * 跟踪广告应用的下载状态，并通知已注册的 DiyAppNotify.
 */
class AppDownloadTracker implements TaskListener, InstallListener {

	/**
	 * Created lazily on the first getInstance call.
	 */
	private static AppDownloadTracker instance;
	/**
	 * Maps an ad id to its status; this class stores only 0, 1 and 2.
	 */
	private SparseIntArray statusMap = new SparseIntArray();

	private AppDownloadTracker() {
	}

	static AppDownloadTracker getInstance() {

		if (instance == null) {
			instance = new AppDownloadTracker();
		}
		return instance;
	}

	/**
	 * Reads the JsRequestInfo stored under tag -1 and parses its ad id with Integer.valueOf. A
	 * missing tag, missing ad info or non-numeric id all leave the result at 0, which callers
	 * treat as "no ad".
	 */
	private int getDownloadId(DownloadTask taskWrapper) {
		int downloadId = 0;
		try {
			JsRequestInfo jsRequestInfo = (JsRequestInfo) taskWrapper.getTag(-1);
			if (jsRequestInfo != null) {
				downloadId = Integer.valueOf(jsRequestInfo.getAdInfo().getId());
			}
		} catch (Throwable e) {
		}
		return downloadId;
	}

	@Override
	public void onTaskQueued(final DownloadTask taskWrapper) {
	}

	@Override
	public void onTaskStopped(final DownloadTask taskWrapper, final long completed, final long total,
			final int progress) {
	}

	@Override
	public void onTaskProgress(final DownloadTask taskWrapper, final long totalDownloaded,
			final long totalSize, final int percent, final long delta, final long elapsedMs) {
		if (taskWrapper != null) {
			try {
				int downloadId = getDownloadId(taskWrapper);
				if (downloadId != 0) {
					// update status map.
					this.statusMap.put(downloadId, 2/* DOWNLOADING */);
					List notifyList = NotifyRegistry.getInstance().getNotifyList();
					if (notifyList != null && !notifyList.isEmpty()) {
						for (int i = 0; i < notifyList.size(); i++) {
							DiyAppNotify notify = (DiyAppNotify) notifyList.get(i);
							if (notify == null) {
								continue;
							}
							if (TaskExecutor.isMainThread()) {
								// The last argument is delta scaled to a per-second rate: delta
								// 50000 over elapsedMs 500 gives 100000. An elapsedMs of 0 throws
								// ArithmeticException, which the outer catch swallows, and the
								// remaining listeners are skipped.
								notify.onDownloadProgressUpdate(downloadId, totalDownloaded, totalSize,
										percent, 1000L * delta / elapsedMs);
							} else {
								// The posted notifier works out the same rate when it runs.
								TaskExecutor.getInstance().post(
										new DownloadProgressNotifier(this, notify, downloadId, totalDownloaded,
												totalSize, percent, delta, elapsedMs));
							}
						}
					}
				}
			} catch (Throwable e) {
			}
		}
	}

	/**
	 * Delegates to notifyDownloadFailed, which resets the status and notifies the listeners.
	 */
	@Override
	public void onTaskFailed(final DownloadTask taskWrapper, final DownloadError exception) {
		// handle download failed.
		if (taskWrapper != null) {
			try {
				int downloadId = getDownloadId(taskWrapper);
				if (downloadId != 0) {
					this.notifyDownloadFailed(downloadId);
				}
			} catch (Throwable e) {
			}
		}
	}

	/**
	 * Reports onInstallSuccess to the listeners for this task's ad id and leaves the status map
	 * unchanged.
	 */
	@Override
	public void onStart(final String packageName, final DownloadTask taskWrapper) {
		if (taskWrapper != null) {
			try {
				List notifyList = NotifyRegistry.getInstance().getNotifyList();
				if (notifyList != null && !notifyList.isEmpty()) {
					// The id is looked up only when at least one listener is registered.
					int downloadId = getDownloadId(taskWrapper);
					if (downloadId != 0) {
						for (int i = 0; i < notifyList.size(); i++) {
							DiyAppNotify notify = (DiyAppNotify) notifyList.get(i);
							if (notify == null) {
								continue;
							}
							if (TaskExecutor.isMainThread()) {
								notify.onInstallSuccess(downloadId);
							} else {
								TaskExecutor.getInstance().post(new InstallSuccessNotifier(this, notify, downloadId));
							}
						}
					}
				}
			} catch (Throwable e) {
			}
		}
	}

	@Override
	public void onTaskStart(final DownloadTask taskWrapper) {
		if (taskWrapper != null) {
			try {
				int downloadId = getDownloadId(taskWrapper);
				if (downloadId != 0) {
					// update status map.
					this.statusMap.put(downloadId, 2/* DOWNLOADING */);
					List notifyList = NotifyRegistry.getInstance().getNotifyList();
					if (notifyList != null && !notifyList.isEmpty()) {
						for (int i = 0; i < notifyList.size(); i++) {
							DiyAppNotify notify = (DiyAppNotify) notifyList.get(i);
							if (notify == null) {
								continue;
							}
							if (TaskExecutor.isMainThread()) {
								notify.onDownloadStart(downloadId);
							} else {
								TaskExecutor.getInstance().post(new DownloadStartNotifier(this, notify, downloadId));
							}
						}
					}
				}
			} catch (Throwable e) {
			}
		}
	}

	/**
	 * Intentionally does nothing.
	 */
	@Override
	public void onFinish(final String packageName, final DownloadTask taskWrapper) {
	}

	@Override
	public void onTaskComplete(final DownloadTask taskWrapper) {
		if (taskWrapper != null) {
			try {
				int downloadId = getDownloadId(taskWrapper);
				if (downloadId != 0) {
					// update status map.
					this.statusMap.put(downloadId, 1/* FINISHED-SUCCESS */);
					List notifyList = NotifyRegistry.getInstance().getNotifyList();
					if (notifyList != null && !notifyList.isEmpty()) {
						for (int i = 0; i < notifyList.size(); i++) {
							DiyAppNotify notify = (DiyAppNotify) notifyList.get(i);
							if (notify == null) {
								continue;
							}
							if (TaskExecutor.isMainThread()) {
								notify.onDownloadSuccess(downloadId);
							} else {
								TaskExecutor.getInstance().post(new DownloadSuccessNotifier(this, notify, downloadId));
							}
						}
					}
				}
			} catch (Throwable e) {
			}
		}
	}

	@Override
	public void onTaskEnd(final DownloadTask taskWrapper) {
		// 完成下载，等同于下载成功
		this.onTaskComplete(taskWrapper);
	}

	/**
	 * Stores 0 for the id instead of removing it, so getStatus then returns 0 rather than the
	 * caller's default. An id of 0 is ignored.
	 */
	public void notifyDownloadFailed(int downloadId) {
		if (downloadId != 0) {
			try {
				// update status map.
				this.statusMap.put(downloadId, 0/* INIT */);
				List notifyList = NotifyRegistry.getInstance().getNotifyList();
				if (notifyList != null && !notifyList.isEmpty()) {
					for (int i = 0; i < notifyList.size(); i++) {
						DiyAppNotify notify = (DiyAppNotify) notifyList.get(i);
						if (notify == null) {
							continue;
						}
						if (TaskExecutor.isMainThread()) {
							notify.onDownloadFailed(downloadId);
						} else {
							TaskExecutor.getInstance().post(new DownloadFailedNotifier(this, notify, downloadId));
						}
					}
				}
			} catch (Throwable e) {
			}
		}
	}

	/**
	 * Overwrites any earlier status for the id.
	 */
	void setStatus(int downloadId, int status) {
		this.statusMap.put(downloadId, status);
	}

	/**
	 * Returns defaultValue only when no status has ever been stored for the id.
	 */
	int getStatus(int downloadId, int defaultValue) {
		return this.statusMap.get(downloadId, defaultValue);
	}

}
