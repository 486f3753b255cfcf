package com.daldarix.upsdk.rice.libs.adsbase.core.config.app;

import android.net.Uri;

/**
 * 开发者应用的 ID、密钥与用户标识及积分回调方式（由 AdManager.init 与 OffersManager 设置），随每个请求发送
 */
public class AppCredentials {

	private static String appId;
	private static String appSecret;
	private static String userId;
	private static boolean serverCallBack;

	public static synchronized void setApp(String id, String secret) {
		appId = id;
		appSecret = secret;
	}

	public static synchronized void setUserId(String id) {
		userId = id;
	}

	public static synchronized void setServerCallBack(boolean callBack) {
		serverCallBack = callBack;
	}

	public static synchronized String getAppId() {
		return appId;
	}

	public static synchronized String getAppSecret() {
		return appSecret;
	}

	public static synchronized String getUserId() {
		return userId;
	}

	/**
	 * 在地址后附加应用 ID、密钥、用户标识与积分回调方式
	 */
	public static synchronized String appendTo(String url) {
		Uri.Builder builder = Uri.parse(url).buildUpon();
		builder.appendQueryParameter("appid", appId == null ? "" : appId);
		builder.appendQueryParameter("appkey", appSecret == null ? "" : appSecret);
		builder.appendQueryParameter("uid", userId == null ? "" : userId);
		builder.appendQueryParameter("cb", serverCallBack ? "1" : "0");
		return builder.build().toString();
	}
}
