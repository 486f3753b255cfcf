package com.daldarix.upsdk.rice.libs.core.net.download.error;

/**
 * 下载失败的原因：HTTP 状态码，或 -1 表示网络读写失败
 */
public class DownloadError {

	private final int code;

	public DownloadError(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
