package com.daldarix.upsdk.rice.libs.core.device;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * 设备信息: 系统版本, 应用版本, 设备标识与型号, 内存, root/模拟器检测
 */
public class DeviceUtils {

	public static int getSdkInt() {
		return Build.VERSION.SDK_INT;
	}

	private static PackageInfo packageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (Throwable e) {
			return null;
		}
	}

	public static String getAppVersionName(Context context) {
		PackageInfo info = packageInfo(context);
		return info == null ? "" : info.versionName;
	}

	public static int getAppVersionCode(Context context) {
		PackageInfo info = packageInfo(context);
		return info == null ? 0 : info.versionCode;
	}

	/** 设备标识: IMEI, 取不到时用 ANDROID_ID */
	public static String getDeviceId(Context context) {
		String id = null;
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			id = tm.getDeviceId();
		} catch (Throwable e) {
		}
		if (id == null || id.length() == 0) {
			try {
				id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			} catch (Throwable e) {
			}
		}
		return id == null ? "" : id;
	}

	public static String getDeviceModel(Context context) {
		return Build.MODEL;
	}

	public static String getBrand() {
		return Build.BRAND;
	}

	/** 总内存(字节), 读取 /proc/meminfo */
	public static long getTotalMemory() {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader("/proc/meminfo"));
			String line = reader.readLine();
			if (line != null) {
				String[] parts = line.trim().split("\\s+");
				return Long.parseLong(parts[1]) * 1024L;
			}
		} catch (Throwable e) {
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (Throwable e) {
			}
		}
		return 0L;
	}

	/** 可用内存(字节) */
	public static long getAvailableMemory(Context context) {
		try {
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
			am.getMemoryInfo(info);
			return info.availMem;
		} catch (Throwable e) {
			return 0L;
		}
	}

	public static boolean isRooted() {
		String[] paths = { "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk" };
		for (String path : paths) {
			if (new File(path).exists()) {
				return true;
			}
		}
		return false;
	}

	public static boolean isEmulator(Context context) {
		return Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("Emulator")
				|| Build.MODEL.contains("Android SDK built for") || "sdk".equalsIgnoreCase(Build.MODEL)
				|| "goldfish".equals(Build.HARDWARE) || "ranchu".equals(Build.HARDWARE);
	}
}
