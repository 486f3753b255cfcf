package com.daldarix.upsdk.rice.libs.adsbase.ad.model;

import java.io.Serializable;

public class AdRuntimeInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String pixelUrl;
	private String adPackageUrl;
	private int jsVersion;
	private int runtime;

	public void setPixelUrl(String pixelUrl) {
		this.pixelUrl = pixelUrl;
	}

	public void setAdPackageUrl(String adPackageUrl) {
		this.adPackageUrl = adPackageUrl;
	}

	public void setJsVersion(int jsVersion) {
		this.jsVersion = jsVersion;
	}

	public int getRuntime() {
		return this.runtime;
	}

	public void setRuntime(int runtime) {
		this.runtime = runtime;
	}
}
