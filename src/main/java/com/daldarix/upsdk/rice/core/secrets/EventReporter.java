package com.daldarix.upsdk.rice.core.secrets;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.daldarix.upsdk.rice.secrets.ApiClient;
import com.daldarix.upsdk.rice.video.model.VideoAdData;
import com.daldarix.upsdk.utils.device.Md5Utils;

/**
 * 视频广告的点击处理：上报事件、下载 APK、打开链接
 */
public class EventReporter {

	/** 打开方式：下载 APK */
	public static final int MODE_DOWNLOAD = 24;

	/**
	 * 上报广告事件
	 */
	public static void report(Context context, VideoAdData ad, int event) {
		ApiClient.track(context, ad, event);
	}

	/**
	 * 处理广告的链接：mode 为 24 时下载 APK，否则打开链接
	 */
	public static void report(Context context, VideoAdData ad, String url, int mode) {
		if (mode == MODE_DOWNLOAD) {
			DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
			request.setTitle(ad != null && ad.name != null ? ad.name : url);
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
			request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, Md5Utils.getFileName(url) + ".apk");
			((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
		} else {
			report(context, ad != null ? ad.id : 0, url, mode);
		}
	}

	/**
	 * 打开广告 adId 的链接
	 */
	public static void report(Context context, int adId, String url) {
		report(context, adId, url, 10);
	}

	/**
	 * 用浏览器打开广告 adId 的链接
	 */
	public static void report(Context context, int adId, String url, int mode) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
