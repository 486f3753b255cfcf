package com.daldarix.upsdk.rice.libs.common.util;

import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Build;

import java.util.List;

/**
 * 前台应用查询: 有"使用情况访问权限"时用 UsageStatsManager, 否则看正在运行的进程
 */
public class PackageQuery {

	/**
	 * 最近 windowMs 毫秒内最后使用的应用包名; 没有使用情况访问权限(查不到记录)时返回 null
	 */
	public static String getRecentPackage(Context context, long windowMs) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			return null;
		}
		try {
			UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
			long now = System.currentTimeMillis();
			List<UsageStats> list = usm.queryUsageStats(UsageStatsManager.INTERVAL_BEST, now - windowMs, now);
			UsageStats recent = null;
			if (list != null) {
				for (UsageStats stats : list) {
					if (recent == null || stats.getLastTimeUsed() > recent.getLastTimeUsed()) {
						recent = stats;
					}
				}
			}
			return recent == null ? null : recent.getPackageName();
		} catch (Throwable e) {
			return null;
		}
	}

	/** 当前在前台的应用包名, 查不到时返回 null */
	public static String getForegroundPackage(Context context) {
		String pkg = getRecentPackage(context, 60 * 1000L);
		if (pkg != null) {
			return pkg;
		}
		try {
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
			if (list != null) {
				for (ActivityManager.RunningAppProcessInfo info : list) {
					if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
							&& info.pkgList != null && info.pkgList.length > 0) {
						return info.pkgList[0];
					}
				}
			}
		} catch (Throwable e) {
		}
		return null;
	}
}
