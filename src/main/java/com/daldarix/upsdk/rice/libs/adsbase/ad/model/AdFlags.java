package com.daldarix.upsdk.rice.libs.adsbase.ad.model;

import java.io.Serializable;

/**
 * 下载完成后是否自动安装, 安装后是否自动打开
 */
public class AdFlags implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean installFlag;
	private boolean openFlag;

	public boolean getInstallFlag() {
		return this.installFlag;
	}

	public void setInstallFlag(boolean installFlag) {
		this.installFlag = installFlag;
	}

	public boolean getOpenFlag() {
		return this.openFlag;
	}

	public void setOpenFlag(boolean openFlag) {
		this.openFlag = openFlag;
	}
}
