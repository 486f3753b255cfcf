package com.daldarix.upsdk.rice.libs.adsbase.core.bossmode;

/**
 * 等待完成的体验任务：打开应用并使用指定时长
 */
public class PendingTask {

	private String packageName;
	private String appName;
	private int durationMillis;
	/**
	 * 0：安装任务，1：追加任务
	 */
	private int taskType;
	private String taskText;

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public int getDurationMillis() {
		return durationMillis;
	}

	public void setDurationMillis(int durationMillis) {
		this.durationMillis = durationMillis;
	}

	public void setTaskType(int taskType) {
		this.taskType = taskType;
	}

	public void setTaskText(String taskText) {
		this.taskText = taskText;
	}
}
