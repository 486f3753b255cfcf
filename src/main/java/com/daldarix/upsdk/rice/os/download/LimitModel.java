/*
 * Holds an install count and an install limit, set only through the constructor and never changed
 * afterwards.
 */
package com.daldarix.upsdk.rice.os.download;

@Deprecated
public class LimitModel {

	/**
	 * 安装限制次数
	 */
	private int installLimit;

	/**
	 * 已安装次数
	 */
	private int installTimes;

	/**
	 * The installed count comes first and the limit second, the reverse of the field order.
	 */
	public LimitModel(int installTimes, int installLimit) {
		this.installTimes = installTimes;
		this.installLimit = installLimit;
	}

	/**
	 * 返回installLimit
	 * 
	 * @return installLimit
	 */
	public int getInstallLimit() {
		return installLimit;
	}

	/**
	 * 返回installTimes
	 * 
	 * @return installTimes
	 */
	public int getInstallTimes() {
		return installTimes;
	}

}
