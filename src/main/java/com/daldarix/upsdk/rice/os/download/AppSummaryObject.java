package com.daldarix.upsdk.rice.os.download;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * 积分墙列表中的一条广告
 */
public class AppSummaryObject implements Serializable {

	int adId;
	String appName;
	String packageName;
	String iconUrl;
	String adSlogan;
	String appSize;
	String taskSteps;
	/**
	 * 积分（分）
	 */
	int points;
	/**
	 * 1：安装任务，4：追加任务
	 */
	int adTaskStatus;
	String detailPath;
	AppExtraTaskObjectList extraTaskList;
	/**
	 * 0：下载（需Boss模式），1：仅打开已安装应用，2：打开链接
	 */
	int adForm;
	String url;
	String apkDownloadUrl;
	String altDownloadUrl;
	int versionCode;
	int installFlag;
	int openFlag;
	String adKey;
	String extraData;
	int taskDurationMillis;
	String taskText;
	String googleAdDownloadUrl;

	AppSummaryObject() {
	}

	AppSummaryObject(JSONObject json) {
		adId = json.optInt("id");
		appName = json.optString("name");
		packageName = json.optString("pkg");
		iconUrl = json.optString("icon");
		adSlogan = json.optString("slogan");
		appSize = json.optString("size");
		taskSteps = json.optString("steps");
		points = json.optInt("points");
		adTaskStatus = json.optInt("status");
		detailPath = json.optString("detail");
		adForm = json.optInt("form");
		url = json.optString("url");
		apkDownloadUrl = json.optString("apk");
		altDownloadUrl = json.optString("alt");
		versionCode = json.optInt("vc");
		installFlag = json.optInt("install");
		openFlag = json.optInt("open");
		adKey = json.optString("adk");
		extraData = json.optString("extra");
		taskDurationMillis = json.optInt("duration");
		taskText = json.optString("text");
		googleAdDownloadUrl = json.optString("gurl");
		JSONArray tasks = json.optJSONArray("tasks");
		if (tasks != null) {
			extraTaskList = new AppExtraTaskObjectList();
			for (int i = 0; i < tasks.length(); i++) {
				JSONObject task = tasks.optJSONObject(i);
				if (task != null) {
					extraTaskList.add(new AppExtraTaskObject(task.optInt("status"), task.optInt("points"),
							task.optString("text"), task.optInt("mode"), task.optInt("seconds")));
				}
			}
		}
	}

	public int getAdId() {
		return adId;
	}

	public String getAppName() {
		return appName;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getAdSlogan() {
		return adSlogan;
	}

	public String getAppSize() {
		return appSize;
	}

	public String getTaskSteps() {
		return taskSteps;
	}

	public int getPoints() {
		return points;
	}

	public int getAdTaskStatus() {
		return adTaskStatus;
	}

	public String getDetailPath() {
		return detailPath;
	}

	public AppExtraTaskObjectList getExtraTaskList() {
		return extraTaskList;
	}

	public int getAdForm() {
		return adForm;
	}

	public String getUrl() {
		return url;
	}

	public String getApkDownloadUrl() {
		return apkDownloadUrl;
	}

	public String getAltDownloadUrl() {
		return altDownloadUrl;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public int getInstallFlag() {
		return installFlag;
	}

	public int getOpenFlag() {
		return openFlag;
	}

	public String getAdKey() {
		return adKey;
	}

	public String getExtraData() {
		return extraData;
	}

	public int getTaskDurationMillis() {
		return taskDurationMillis;
	}

	public String getTaskText() {
		return taskText;
	}

	public String getGoogleAdDownloadUrl() {
		return googleAdDownloadUrl;
	}
}
