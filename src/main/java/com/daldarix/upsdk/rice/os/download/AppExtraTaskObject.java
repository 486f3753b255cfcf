package com.daldarix.upsdk.rice.os.download;

import java.io.Serializable;

/**
 * 广告的追加任务（如签到、打开体验）
 */
public class AppExtraTaskObject implements Serializable {

	/**
	 * 1：可以完成
	 */
	private int status;
	/**
	 * 积分（分）
	 */
	private int points;
	private String adText;
	/**
	 * 3：打开体验 N 秒
	 */
	private int effMode;
	private int durationSeconds;

	AppExtraTaskObject(int status, int points, String adText, int effMode, int durationSeconds) {
		this.status = status;
		this.points = points;
		this.adText = adText;
		this.effMode = effMode;
		this.durationSeconds = durationSeconds;
	}

	public int getStatus() {
		return status;
	}

	public int getPoints() {
		return points;
	}

	public String getAdText() {
		return adText;
	}

	public int getEffMode() {
		return effMode;
	}

	public int getDurationSeconds() {
		return durationSeconds;
	}
}
