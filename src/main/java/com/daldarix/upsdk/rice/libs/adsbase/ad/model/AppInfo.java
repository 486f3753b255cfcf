package com.daldarix.upsdk.rice.libs.adsbase.ad.model;

import java.io.Serializable;

/**
 * 广告推广的应用
 */
public class AppInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String appName;
	private String packageName;
	private String appUrl;
	private String iconUrl;

	public String getAppName() {
		return this.appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getPackageName() {
		return this.packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getAppUrl() {
		return this.appUrl;
	}

	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}

	public String getIconUrl() {
		return this.iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}
}
