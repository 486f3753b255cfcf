package com.daldarix.upsdk.rice.libs.adsbase.support.info;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.daldarix.upsdk.net.NetworkUtils;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsPayload;
import com.daldarix.upsdk.rice.libs.support.net.http.RequestSender;

import java.net.URLEncoder;

/**
 * 广告服务的网关: 设备信息查询, 接口地址拼装, 第三方广告接口调用
 */
public class DeviceInfo {

	/** 第三方广告接口 */
	static final String AD_API_URL = "http://api.rice-sdk.example/v1/ad/call";

	/**
	 * 拼装接口地址: url?p=编码后的参数&v=版本
	 */
	public static String buildUrl(Context context, String url, String paramsKey, int version) {
		StringBuilder sb = new StringBuilder(url);
		sb.append(url.indexOf('?') < 0 ? '?' : '&');
		sb.append("p=").append(paramsKey == null ? "" : paramsKey);
		sb.append("&v=").append(version);
		return sb.toString();
	}

	/**
	 * 以 payload 调用第三方广告接口, 返回接口的应答正文(失败返回 null)
	 */
	public static String callAdApi(Context context, JsPayload payload) {
		try {
			StringBuilder params = new StringBuilder();
			params.append("appId=").append(enc(payload.getAppId()));
			params.append("&appKey=").append(enc(payload.getAppKey()));
			params.append("&secret=").append(enc(payload.getSecret()));
			params.append("&token=").append(enc(payload.getToken()));
			if (payload.getExtra() != null) {
				params.append("&ext=").append(enc(payload.getExtra().toString()));
			}
			return RequestSender.send(context, AD_API_URL + "?" + params, null);
		} catch (Throwable e) {
			return null;
		}
	}

	/**
	 * 读取设备/应用的一项信息, 不认识的 key 返回 null
	 */
	public static String query(Context context, String key, String arg, int version) {
		if (key == null) {
			return null;
		}
		if ("model".equals(key)) {
			return Build.MODEL;
		} else if ("brand".equals(key)) {
			return Build.BRAND;
		} else if ("osVersion".equals(key)) {
			return Build.VERSION.RELEASE;
		} else if ("sdkInt".equals(key)) {
			return String.valueOf(Build.VERSION.SDK_INT);
		} else if ("androidId".equals(key)) {
			return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		} else if ("packageName".equals(key)) {
			return context.getPackageName();
		} else if ("versionName".equals(key) || "versionCode".equals(key)) {
			try {
				android.content.pm.PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
				return "versionName".equals(key) ? info.versionName : String.valueOf(info.versionCode);
			} catch (Throwable e) {
				return null;
			}
		} else if ("network".equals(key)) {
			return NetworkUtils.getNetworkType(context);
		} else if ("sdkVersion".equals(key)) {
			return String.valueOf(version);
		}
		return null;
	}

	private static String enc(String value) throws Exception {
		return value == null ? "" : URLEncoder.encode(value, "UTF-8");
	}
}
