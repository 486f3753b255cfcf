package com.daldarix.upsdk.rice.libs.core.net.download.listener;

import com.daldarix.upsdk.rice.libs.core.net.download.error.DownloadError;
import com.daldarix.upsdk.rice.libs.core.net.download.task.DownloadTask;

/**
 * 下载任务传输过程的监听器
 */
public interface TaskListener {

	void onTaskQueued(DownloadTask task);

	void onTaskStart(DownloadTask task);

	/**
	 * @param totalDownloaded 已下载字节数
	 * @param totalSize 总字节数
	 * @param percent 百分比
	 * @param delta 本次通知间隔内下载的字节数
	 * @param elapsedMs 本次通知间隔（毫秒）
	 */
	void onTaskProgress(DownloadTask task, long totalDownloaded, long totalSize, int percent, long delta,
			long elapsedMs);

	void onTaskStopped(DownloadTask task, long totalDownloaded, long totalSize, int percent);

	void onTaskFailed(DownloadTask task, DownloadError error);

	/**
	 * 文件下载完成
	 */
	void onTaskComplete(DownloadTask task);

	/**
	 * 文件已在缓存中，无需下载
	 */
	void onTaskEnd(DownloadTask task);
}
