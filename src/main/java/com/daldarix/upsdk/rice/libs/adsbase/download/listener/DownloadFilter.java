package com.daldarix.upsdk.rice.libs.adsbase.download.listener;

import com.daldarix.upsdk.rice.libs.core.net.download.error.DownloadError;
import com.daldarix.upsdk.rice.libs.core.net.download.task.DownloadTask;

/**
 * 在通知监听器之前处理下载事件，返回 false 则不再通知
 */
public interface DownloadFilter {

	boolean shouldStart(String packageName, DownloadTask task);

	boolean shouldFinish(String packageName, DownloadTask task);

	boolean filterQueued(DownloadTask task);

	boolean filterStart(DownloadTask task);

	boolean filterProgress(DownloadTask task, long totalDownloaded, long totalSize, int progress, long downloadBytes,
			long elapsedTime);

	boolean filterStopped(DownloadTask task, long totalDownloaded, long totalSize, int progress);

	boolean filterFailed(DownloadTask task, DownloadError error);

	boolean filterComplete(DownloadTask task);

	boolean filterEnd(DownloadTask task);
}
