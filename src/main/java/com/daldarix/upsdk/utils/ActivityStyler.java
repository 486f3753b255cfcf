package com.daldarix.upsdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.daldarix.upsdk.utils.device.DeviceUtils;
import com.daldarix.upsdk.utils.device.InstallationId;

import java.text.DecimalFormat;

/**
 * SDK 初始化、界面标题栏着色及常用数值工具
 */
public class ActivityStyler {

	/**
	 * 初始化设备标识（安装ID、IMEI、渠道号），首次请求前调用
	 */
	public static void load(Context context) {
		InstallationId.getInstance(context);
		DeviceUtils.getInstance(context);
	}

	/**
	 * 状态栏着色
	 */
	public static void applyTitleColor(Activity activity, int colorRes) {
		if (Build.VERSION.SDK_INT >= 21) {
			activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorRes));
		}
	}

	public static void applyTitleBar(Activity activity, int colorRes) {
		applyTitleColor(activity, colorRes);
	}

	/**
	 * 系统下载管理器是否可用（未被禁用）
	 */
	public static boolean canUseDownloadManager(Context context) {
		try {
			int state = context.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
			return state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED
					&& state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
					&& state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED;
		} catch (IllegalArgumentException e) {
			return false;
		}
	}

	public static String formatPrice(double price) {
		return new DecimalFormat("0.00").format(price);
	}

	public static double roundToCents(double value) {
		return Math.round(value * 100) / 100.0;
	}

	/**
	 * 读取 AndroidManifest 中 application 的 meta-data
	 */
	public static String getValue(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			if (info.metaData != null && info.metaData.get(key) != null) {
				return String.valueOf(info.metaData.get(key));
			}
		} catch (PackageManager.NameNotFoundException e) {
			Logger.error("ups_meta", key, e);
		}
		return "";
	}
}
