package com.daldarix.upsdk.rice.libs.adsbase.ad.model;

import android.content.Context;

import java.io.Serializable;

public class AdReportInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean hasPixel;
	private String appUrl;
	private long createTime;

	public void setHasPixel(boolean hasPixel) {
		this.hasPixel = hasPixel;
	}

	/** 记录广告展示的时间与落地地址 */
	public void init(Context context, String appUrl) {
		this.appUrl = appUrl;
		this.createTime = System.currentTimeMillis();
	}

	public String getAppUrl() {
		return this.appUrl;
	}
}
