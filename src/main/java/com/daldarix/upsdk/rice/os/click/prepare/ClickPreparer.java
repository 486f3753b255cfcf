package com.daldarix.upsdk.rice.os.click.prepare;

import android.content.Context;

import com.daldarix.upsdk.rice.libs.adsbase.download.AdDownloadManager;

/**
 * 处理下载点击前的准备：创建下载管理器及其通知监听器
 */
public class ClickPreparer {

	public static void prepare(Context context) {
		AdDownloadManager.getInstance(context);
	}
}
