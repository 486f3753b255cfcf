package com.daldarix.upsdk.rice.libs.core.app;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import com.daldarix.upsdk.rice.QDActivityA;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsViewConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

/**
 * 应用相关: 安装检查, 打开应用/链接, 应用信息, 快捷方式
 */
public class AppUtils {

	private static final int FLAG_NEW_TASK = Intent.FLAG_ACTIVITY_NEW_TASK;

	public static boolean isInstalled(Context context, String pkg) {
		return getPackageInfo(context, pkg) != null;
	}

	/** 已安装且版本号不低于 versionCode */
	public static boolean isInstalledWithVersion(Context context, String pkg, int versionCode) {
		PackageInfo info = getPackageInfo(context, pkg);
		return info != null && info.versionCode >= versionCode;
	}

	/** 已安装(版本号不低于 versionCode)且正在运行 */
	public static boolean isActive(Context context, String pkg, int versionCode) {
		if (!isInstalledWithVersion(context, pkg, versionCode)) {
			return false;
		}
		try {
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
			if (list != null) {
				for (ActivityManager.RunningAppProcessInfo p : list) {
					if (pkg.equals(p.processName)) {
						return true;
					}
					if (p.pkgList != null) {
						for (String name : p.pkgList) {
							if (pkg.equals(name)) {
								return true;
							}
						}
					}
				}
			}
		} catch (Throwable e) {
		}
		return false;
	}

	/** 启动已安装的应用 */
	public static boolean openApp(Context context, String pkg) {
		Intent intent = getLaunchIntent(context, pkg);
		return intent != null && start(context, intent);
	}

	public static boolean launchApp(Context context, String pkg) {
		return openApp(context, pkg);
	}

	/**
	 * 打开应用: 版本满足时, 有 url 则用 url 打开该应用的页面, 否则直接启动应用
	 */
	public static boolean openApp(Context context, String pkg, int versionCode, String url) {
		if (!isInstalledWithVersion(context, pkg, versionCode)) {
			return false;
		}
		if (url != null && url.length() > 0) {
			try {
				Intent intent = Intent.parseUri(url, 0);
				intent.setPackage(pkg);
				if (start(context, intent)) {
					return true;
				}
			} catch (Throwable e) {
			}
		}
		return openApp(context, pkg);
	}

	public static boolean startIntentUri(Context context, String uri, int flags, Bundle options) {
		try {
			Intent intent = Intent.parseUri(uri, flags);
			intent.addFlags(FLAG_NEW_TASK);
			context.startActivity(intent, options);
			return true;
		} catch (Throwable e) {
			return false;
		}
	}

	public static boolean openUrl(Context context, String url) {
		try {
			Intent intent = url.contains("#Intent;") ? Intent.parseUri(url, 0)
					: new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			return start(context, intent);
		} catch (Throwable e) {
			return false;
		}
	}

	public static boolean openUrlWithColor(Context context, String url, int color) {
		return openUrl(context, url);
	}

	/** 在 SDK 的页面中打开链接 */
	public static boolean openUrlInApp(Context context, String url, int color) {
		try {
			JsViewConfig config = new JsViewConfig(0, 0);
			config.setOwner(url);
			Intent intent = new Intent(context, QDActivityA.class);
			intent.putExtra(JsViewConfig.EXTRA_KEY, config);
			return start(context, intent);
		} catch (Throwable e) {
			return false;
		}
	}

	/** 在浏览器中打开链接, mode 为首选浏览器的包名(可为空) */
	public static boolean openUrlInBrowser(Context context, String url, int color, String mode) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addCategory(Intent.CATEGORY_BROWSABLE);
		if (mode != null && mode.length() > 0 && isInstalled(context, mode)) {
			intent.setPackage(mode);
			if (start(context, intent)) {
				return true;
			}
			intent.setPackage(null);
		}
		return start(context, intent);
	}

	/** 在桌面创建打开 url 的快捷方式 */
	public static void createShortcut(Context context, String name, String url, Bitmap icon) {
		try {
			Intent target = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
			shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
			shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, target);
			if (icon != null) {
				shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON, icon);
			}
			shortcut.putExtra("duplicate", false);
			context.sendBroadcast(shortcut);
		} catch (Throwable e) {
		}
	}

	public static IconInfo getAppInfo(Context context, String pkg) {
		try {
			PackageManager pm = context.getPackageManager();
			ApplicationInfo ai = pm.getApplicationInfo(pkg, 0);
			String label = String.valueOf(pm.getApplicationLabel(ai));
			return new IconInfo(label, ai.icon, encodeIcon(pm.getApplicationIcon(ai)));
		} catch (Throwable e) {
			return null;
		}
	}

	public static IconInfo getIconInfo(Context context, String pkg) {
		return getAppInfo(context, pkg);
	}

	public static String getAppName(Context context) {
		IconInfo info = getAppInfo(context, context.getPackageName());
		return info == null ? null : info.getLabel();
	}

	public static Intent getInstallIntent(String apkPath) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
		intent.addFlags(FLAG_NEW_TASK);
		return intent;
	}

	public static Intent getLaunchIntent(Context context, String pkg) {
		try {
			Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
			if (intent != null) {
				intent.addFlags(FLAG_NEW_TASK);
			}
			return intent;
		} catch (Throwable e) {
			return null;
		}
	}

	public static NotificationManager getNotificationManager(Context context) {
		return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	private static PackageInfo getPackageInfo(Context context, String pkg) {
		if (context == null || pkg == null || pkg.length() == 0) {
			return null;
		}
		try {
			return context.getPackageManager().getPackageInfo(pkg, 0);
		} catch (Throwable e) {
			return null;
		}
	}

	private static boolean start(Context context, Intent intent) {
		try {
			intent.addFlags(FLAG_NEW_TASK);
			context.startActivity(intent);
			return true;
		} catch (Throwable e) {
			return false;
		}
	}

	private static String encodeIcon(Drawable drawable) {
		try {
			Bitmap bitmap;
			if (drawable instanceof BitmapDrawable) {
				bitmap = ((BitmapDrawable) drawable).getBitmap();
			} else {
				int w = Math.max(1, drawable.getIntrinsicWidth());
				int h = Math.max(1, drawable.getIntrinsicHeight());
				bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(bitmap);
				drawable.setBounds(0, 0, w, h);
				drawable.draw(canvas);
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
		} catch (Throwable e) {
			return null;
		}
	}
}
