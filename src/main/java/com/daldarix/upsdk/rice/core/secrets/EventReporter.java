package com.daldarix.upsdk.rice.core.secrets;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.daldarix.upsdk.net.TaskExecutor;
import com.daldarix.upsdk.rice.secrets.ApiClient;
import com.daldarix.upsdk.rice.secrets.StorageUtils;
import com.daldarix.upsdk.rice.video.VideoAdManager;
import com.daldarix.upsdk.rice.video.listener.VideoAdListener;
import com.daldarix.upsdk.rice.video.model.VideoAdData;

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
	 * 处理广告的链接：mode 为 24 时在后台下载 APK，向视频广告的监听器报告开始与完成；否则打开链接
	 */
	public static void openLink(final Context context, final VideoAdData ad, final String url, int mode) {
		if (mode == MODE_DOWNLOAD) {
			final VideoAdListener listener = VideoAdManager.getInstance(context).listener;
			listener.onNewApkDownloadStart();
			TaskExecutor.execute(new Runnable() {
				public void run() {
					if (StorageUtils.resolveFile(context, url).isFile()) {
						TaskExecutor.getInstance().post(new Runnable() {
							public void run() {
								listener.onDownloadComplete(ad.packageName);
							}
						});
					}
				}
			});
		} else {
			openLink(context, ad != null ? ad.id : 0, url, mode);
		}
	}

	/**
	 * 打开广告 adId 的链接
	 */
	public static void openLink(Context context, int adId, String url) {
		openLink(context, adId, url, 10);
	}

	/**
	 * 用浏览器打开广告 adId 的链接
	 */
	public static void openLink(Context context, int adId, String url, int mode) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
