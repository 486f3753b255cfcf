package com.daldarix.upsdk.rice.secrets;

import android.content.Context;

import com.daldarix.upsdk.rice.libs.core.io.FileOps;
import com.daldarix.upsdk.utils.device.Md5Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 广告素材在存储上的位置
 */
public class StorageUtils {

	/** 外部存储上 SDK 的根目录（以分隔符结尾） */
	public static String appRoot = "rice" + File.separator;

	private static long lastReset = System.currentTimeMillis();

	/**
	 * 距离上次清理超过 minutes 分钟时返回 true
	 */
	public static synchronized boolean shouldReset(int minutes) {
		long now = System.currentTimeMillis();
		if (now - lastReset > minutes * 60 * 1000L) {
			lastReset = now;
			return true;
		}
		return false;
	}

	/**
	 * 素材下载到应用缓存目录后的文件；尚未下载时先下载（在后台线程调用）
	 */
	public static File resolveFile(Context context, String url) {
		File file = new File(context.getCacheDir(), Md5Utils.getFileName(url));
		if (file.isFile() || url == null || url.length() == 0) {
			return file;
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				File temp = FileOps.prepareDestination(new File(file.getPath() + ".tmp"));
				InputStream in = conn.getInputStream();
				OutputStream out = new FileOutputStream(temp);
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) != -1;) {
					out.write(buf, 0, n);
				}
				out.close();
				in.close();
				temp.renameTo(file);
			}
			conn.disconnect();
		} catch (Throwable e) {
		}
		return file;
	}
}
