package com.daldarix.upsdk.rice.os.download;

/**
 * 广告应用下载与安装状态通知（在主线程回调）
 */
public interface DiyAppNotify {

	void onDownloadStart(int adId);

	/**
	 * @param downloaded 已下载字节数
	 * @param total 总字节数
	 * @param percent 百分比
	 * @param speed 下载速度（字节/秒）
	 */
	void onDownloadProgressUpdate(int adId, long downloaded, long total, int percent, long speed);

	void onDownloadSuccess(int adId);

	void onDownloadFailed(int adId);

	void onInstallSuccess(int adId);
}
