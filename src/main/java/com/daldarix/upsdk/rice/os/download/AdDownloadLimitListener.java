package com.daldarix.upsdk.rice.os.download;

/**
 * 达到广告下载次数上限时的回调
 */
public interface AdDownloadLimitListener {

	void onReachAdDownloadMaxLimit();
}
