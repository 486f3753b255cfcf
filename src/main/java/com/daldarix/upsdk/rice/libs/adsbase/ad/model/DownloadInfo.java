package com.daldarix.upsdk.rice.libs.adsbase.ad.model;

import java.io.Serializable;

/**
 * 应用安装包的下载信息(版本与地址)
 */
public class DownloadInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int versionCode;
	private String url;
	private String altUrl;
	private String fileName;

	public int getVersionCode() {
		return this.versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/** 下载地址, 没有主地址时使用备用地址 */
	public String getDownloadUrl() {
		return (this.url == null || this.url.length() == 0) ? this.altUrl : this.url;
	}

	public String getAltUrl() {
		return this.altUrl;
	}

	public void setAltUrl(String altUrl) {
		this.altUrl = altUrl;
	}

	public void setDownloadFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getDownloadFileName() {
		return this.fileName;
	}
}
