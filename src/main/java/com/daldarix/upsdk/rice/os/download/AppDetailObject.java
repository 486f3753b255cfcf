package com.daldarix.upsdk.rice.os.download;

/**
 * 积分墙广告详情
 */
public class AppDetailObject extends AppSummaryObject {

	private String versionName;
	private String smallIconUrl;
	private String[] screenshotUrls;
	private String description;
	private String packageSize;
	private String category;
	private String author;
	private String md5Code;
	private String lastEditTime;

	AppDetailObject(AppSummaryObject summary) {
		adId = summary.adId;
		appName = summary.appName;
		packageName = summary.packageName;
		iconUrl = summary.iconUrl;
		adSlogan = summary.adSlogan;
		appSize = summary.appSize;
		taskSteps = summary.taskSteps;
		points = summary.points;
		adTaskStatus = summary.adTaskStatus;
		detailPath = summary.detailPath;
		extraTaskList = summary.extraTaskList;
		adForm = summary.adForm;
		url = summary.url;
		apkDownloadUrl = summary.apkDownloadUrl;
		altDownloadUrl = summary.altDownloadUrl;
		versionCode = summary.versionCode;
		installFlag = summary.installFlag;
		openFlag = summary.openFlag;
		adKey = summary.adKey;
		extraData = summary.extraData;
		taskDurationMillis = summary.taskDurationMillis;
		taskText = summary.taskText;
		googleAdDownloadUrl = summary.googleAdDownloadUrl;
	}

	void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	void setSmallIconUrl(String smallIconUrl) {
		this.smallIconUrl = smallIconUrl;
	}

	void setScreenshotUrls(String[] screenshotUrls) {
		this.screenshotUrls = screenshotUrls;
	}

	void setDescription(String description) {
		this.description = description;
	}

	void setPackageSize(String packageSize) {
		this.packageSize = packageSize;
	}

	void setCategory(String category) {
		this.category = category;
	}

	void setAuthor(String author) {
		this.author = author;
	}

	void setMd5Code(String md5Code) {
		this.md5Code = md5Code;
	}

	void setLastEditTime(String lastEditTime) {
		this.lastEditTime = lastEditTime;
	}

	public String getVersionName() {
		return versionName;
	}

	public String[] getScreenshotUrls() {
		return screenshotUrls;
	}

	public String getDescription() {
		return description;
	}
}
