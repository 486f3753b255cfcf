package com.daldarix.upsdk.rice.os;

import android.content.Context;
import android.content.SharedPreferences;

import com.daldarix.upsdk.rice.libs.adsbase.core.config.app.AppCredentials;

/**
 * 积分墙用户设置：开发者自定义的用户标识，积分由服务器回调发放
 */
public class OffersManager {

	private final SharedPreferences prefs;

	private OffersManager(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences("rice_sdk", Context.MODE_PRIVATE);
		if (AppCredentials.getUserId() == null) {
			AppCredentials.setUserId(prefs.getString("user_id", null));
		}
		AppCredentials.setServerCallBack(prefs.getBoolean("server_callback", false));
	}

	/**
	 * 设置都保存在应用的 SharedPreferences 中，每次按传入的 Context 取得
	 */
	public static OffersManager getInstance(Context context) {
		return new OffersManager(context);
	}

	public void setCustomUserId(String userId) {
		AppCredentials.setUserId(userId);
		prefs.edit().putString("user_id", userId).apply();
	}

	public void setUsingServerCallBack(boolean usingServerCallBack) {
		AppCredentials.setServerCallBack(usingServerCallBack);
		prefs.edit().putBoolean("server_callback", usingServerCallBack).apply();
	}
}
