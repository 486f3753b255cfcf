/*
 * Receives download broadcasts and checks whether the finished download is the one the activity
 * tracks in downloadId. If so, it queries DownloadManager for that entry and, when the status is
 * successful, hands the local file to the activity's installApk as a file URI.
 */
package com.daldarix.upsdk;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

class DownloadReceiver extends BroadcastReceiver {
	final UpsMainActivity activity;
	DownloadReceiver(UpsMainActivity activity) {
	this.activity = activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		//这里可以取得下载的id，这样就可以知道哪个文件下载完成了。适用与多个下载任务的监听
		long reference = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
		// A broadcast without the id extra yields 0, and any id other than the tracked one is
		// ignored without a query.
		if (activity.downloadId == reference) {
			DownloadManager.Query query = new DownloadManager.Query();
			//在广播中取出下载任务的id
			query.setFilterById(activity.downloadId);
			//获取下载信息
			Cursor c = activity.downloadManager.query(query);
			// An empty cursor skips the install, and the cursor is closed on both paths.
			if (c.moveToFirst()) {
				int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
				//下载完成
				if (DownloadManager.STATUS_SUCCESSFUL == status) {
					//下载完成安装APK
					String downloadFileLocalUri = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
					activity.installApk(Uri.parse("file://"+downloadFileLocalUri));
				}
			}
			c.close();
		}

	}
}
