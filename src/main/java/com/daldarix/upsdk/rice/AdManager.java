package com.daldarix.upsdk.rice;

import android.content.Context;
import android.content.SharedPreferences;

import com.daldarix.upsdk.rice.libs.adsbase.core.config.app.AppCredentials;

/**
 * 广告 SDK 的初始化入口：保存开发者应用 ID 与密钥
 */
public class AdManager {

	static final String PREFS = "rice_sdk";

	private final SharedPreferences prefs;

	private AdManager(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		if (AppCredentials.getAppId() == null) {
			AppCredentials.setApp(prefs.getString("app_id", null), prefs.getString("app_key", null));
		}
	}

	/**
	 * 设置都保存在应用的 SharedPreferences 中，每次按传入的 Context 取得
	 */
	public static AdManager getInstance(Context context) {
		return new AdManager(context);
	}

	public void init(String appId, String appKey) {
		AppCredentials.setApp(appId, appKey);
		prefs.edit().putString("app_id", appId).putString("app_key", appKey).apply();
	}

	/**
	 * 是否在通知栏显示下载提示
	 */
	public static boolean isDownloadTipsDisplayOnNotification() {
		return true;
	}

	/**
	 * 是否在通知栏显示安装成功提示
	 */
	public static boolean isInstallationSuccessTipsDisplayOnNotification() {
		return true;
	}
}
