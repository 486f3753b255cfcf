package com.daldarix.upsdk.rice.libs.adsbase.ad.model;

import com.daldarix.upsdk.rice.libs.core.util.JsonUtils;
import com.daldarix.upsdk.utils.device.Md5Utils;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 一条广告: id(名称), 类型, 推广的应用, 下载信息与展示/运行/统计信息
 */
public class AdInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String id;
	private final int type;
	private AppInfo appInfo;
	private DownloadInfo downloadInfo;
	private AdFlags flags;
	private AdDisplayInfo displayInfo;
	private AdRuntimeInfo runtimeInfo;
	private AdReportInfo reportInfo;

	public AdInfo(String id, int type) {
		this.id = id;
		this.type = type;
	}

	public String getName() {
		return this.id;
	}

	public String getId() {
		return this.id;
	}

	public String getAdId() {
		return this.id;
	}

	public int getType() {
		return this.type;
	}

	public AppInfo getAppInfo() {
		return this.appInfo;
	}

	public void setAppInfo(AppInfo appInfo) {
		this.appInfo = appInfo;
	}

	/**
	 * 下载信息; 未设置时由应用的地址得出
	 */
	public DownloadInfo getDownloadInfo() {
		if (this.downloadInfo == null && this.appInfo != null && this.appInfo.getAppUrl() != null) {
			DownloadInfo info = new DownloadInfo();
			info.setUrl(this.appInfo.getAppUrl());
			this.downloadInfo = info;
		}
		if (this.downloadInfo != null && this.downloadInfo.getDownloadFileName() == null
				&& this.downloadInfo.getDownloadUrl() != null) {
			String name = this.appInfo != null && this.appInfo.getPackageName() != null ? this.appInfo.getPackageName()
					: Md5Utils.md5Hex(this.downloadInfo.getDownloadUrl());
			this.downloadInfo.setDownloadFileName(name + ".apk");
		}
		return this.downloadInfo;
	}

	public void setDownloadInfo(DownloadInfo downloadInfo) {
		this.downloadInfo = downloadInfo;
	}

	public void setVersionInfo(DownloadInfo downloadInfo) {
		setDownloadInfo(downloadInfo);
	}

	public AdFlags getFlags() {
		return this.flags;
	}

	public void setFlags(AdFlags flags) {
		this.flags = flags;
	}

	public void setDisplayInfo(AdDisplayInfo displayInfo) {
		this.displayInfo = displayInfo;
	}

	public void setRuntimeInfo(AdRuntimeInfo runtimeInfo) {
		this.runtimeInfo = runtimeInfo;
	}

	public void setReportInfo(AdReportInfo reportInfo) {
		this.reportInfo = reportInfo;
	}

	/** 应用与下载信息转为 JSON 字符串(id 与类型由调用方另存) */
	public String serialize() {
		JSONObject obj = new JSONObject();
		if (this.appInfo != null) {
			JsonUtils.putString(obj, "appName", this.appInfo.getAppName());
			JsonUtils.putString(obj, "packageName", this.appInfo.getPackageName());
			JsonUtils.putString(obj, "appUrl", this.appInfo.getAppUrl());
			JsonUtils.putString(obj, "iconUrl", this.appInfo.getIconUrl());
		}
		DownloadInfo info = getDownloadInfo();
		if (info != null) {
			JsonUtils.putInt(obj, "versionCode", info.getVersionCode());
			JsonUtils.putString(obj, "url", info.getDownloadUrl());
			JsonUtils.putString(obj, "altUrl", info.getAltUrl());
			JsonUtils.putString(obj, "fileName", info.getDownloadFileName());
		}
		if (this.flags != null) {
			JsonUtils.put(obj, "install", this.flags.getInstallFlag());
			JsonUtils.put(obj, "open", this.flags.getOpenFlag());
		}
		return obj.toString();
	}

	public void deserialize(String json) {
		JSONObject obj = JsonUtils.parse(json);
		if (obj == null) {
			return;
		}
		if (obj.has("packageName") || obj.has("appUrl") || obj.has("appName")) {
			AppInfo app = new AppInfo();
			app.setAppName(JsonUtils.optString(obj, "appName", null));
			app.setPackageName(JsonUtils.optString(obj, "packageName", null));
			app.setAppUrl(JsonUtils.optString(obj, "appUrl", null));
			app.setIconUrl(JsonUtils.optString(obj, "iconUrl", null));
			this.appInfo = app;
		}
		if (obj.has("url") || obj.has("altUrl")) {
			DownloadInfo info = new DownloadInfo();
			info.setVersionCode(JsonUtils.optInt(obj, "versionCode", 0));
			info.setUrl(JsonUtils.optString(obj, "url", null));
			info.setAltUrl(JsonUtils.optString(obj, "altUrl", null));
			info.setDownloadFileName(JsonUtils.optString(obj, "fileName", null));
			this.downloadInfo = info;
		}
		if (obj.has("install") || obj.has("open")) {
			AdFlags f = new AdFlags();
			f.setInstallFlag(JsonUtils.optBoolean(obj, "install", false));
			f.setOpenFlag(JsonUtils.optBoolean(obj, "open", false));
			this.flags = f;
		}
	}
}
