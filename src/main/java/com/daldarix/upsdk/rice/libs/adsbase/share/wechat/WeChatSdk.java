package com.daldarix.upsdk.rice.libs.adsbase.share.wechat;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 分享到微信: 通过微信的分享界面(Intent)发送链接, 网页与图片.
 * channel: 1 朋友圈, 其他为发给好友.
 */
public class WeChatSdk {

	static final String WECHAT_PACKAGE = "com.tencent.mm";
	static final String TIMELINE_UI = "com.tencent.mm.ui.tools.ShareToTimeLineUI";
	static final String FRIEND_UI = "com.tencent.mm.ui.tools.ShareImgUI";
	/** 支持分享到朋友圈的最低微信版本号 */
	static final int TIMELINE_MIN_VERSION = 0x21020001;

	private static PackageInfo weChat(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
		} catch (Throwable e) {
			return null;
		}
	}

	public static boolean isWeChatInstalled(Context context) {
		return weChat(context) != null;
	}

	public static boolean isTimelineSupported(Context context) {
		PackageInfo info = weChat(context);
		return info != null && info.versionCode >= TIMELINE_MIN_VERSION;
	}

	public static void sendUrl(Context context, String shareId, String appId, String url, int channel) {
		if (url == null) {
			throw new IllegalArgumentException("url is null");
		}
		send(context, text(url), null, channel);
	}

	public static void sendWebPage(Context context, String shareId, String appId, String title, String description,
			String url, byte[] thumb, int channel) {
		if (url == null) {
			throw new IllegalArgumentException("url is null");
		}
		send(context, text(title, description, url), thumb, channel);
	}

	public static void sendImage(Context context, String shareId, String appId, String title, String description,
			String imageUrl, byte[] image, String imagePath, byte[] thumb, int channel) {
		if (image == null && imagePath == null) {
			throw new IllegalArgumentException("image is null");
		}
		if (image == null) {
			Intent intent = intent(channel, text(title, description));
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
			start(context, intent);
			return;
		}
		send(context, text(title, description), image, channel);
	}

	private static String text(String... parts) {
		StringBuilder sb = new StringBuilder();
		for (String part : parts) {
			if (part != null && part.length() > 0) {
				if (sb.length() > 0) {
					sb.append('\n');
				}
				sb.append(part);
			}
		}
		return sb.toString();
	}

	private static Intent intent(int channel, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setComponent(new ComponentName(WECHAT_PACKAGE, channel == 1 ? TIMELINE_UI : FRIEND_UI));
		intent.putExtra("Kdescription", text);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}

	private static void send(Context context, String text, byte[] image, int channel) {
		Intent intent = intent(channel, text);
		if (image != null) {
			try {
				File file = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(),
						"wechat_share.jpg");
				FileOutputStream out = new FileOutputStream(file);
				out.write(image);
				out.close();
				intent.setType("image/*");
				intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
			} catch (Throwable e) {
				intent.setType("text/plain");
			}
		} else {
			intent.setType("text/plain");
		}
		start(context, intent);
	}

	private static void start(Context context, Intent intent) {
		try {
			context.startActivity(intent);
		} catch (Throwable e) {
			throw new IllegalArgumentException("WeChat cannot share", e);
		}
	}
}
