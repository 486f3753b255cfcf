package com.daldarix.upsdk.utils.device;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * 设备描述信息，va..ve 依次为 IMEI、SIM 序列号、Android ID、硬件序列号、机型
 */
public class DeviceInfo {

	public static String getHardwareId(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

	public static String getSimId(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSimSerialNumber();
	}

	public static String getAndroidId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getSerialNumber() {
		return Build.SERIAL;
	}

	public static String getModelName() {
		return Build.MODEL;
	}

	public static String getVa(Context context) {
		return getHardwareId(context);
	}

	public static String getVb(Context context) {
		return getSimId(context);
	}

	public static String getVc(Context context) {
		return getAndroidId(context);
	}

	public static String getVd() {
		return getSerialNumber();
	}

	public static String getVe() {
		return getModelName();
	}
}
