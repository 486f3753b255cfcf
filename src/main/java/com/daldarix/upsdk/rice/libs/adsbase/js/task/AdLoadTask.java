package com.daldarix.upsdk.rice.libs.adsbase.js.task;

import android.content.Context;

import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsStorage;
import com.daldarix.upsdk.utils.device.Md5Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 预取页面资源: 把 url 下载到 path, 校验 md5; split 时把压缩包解开到 path 所在的目录.
 * 有效期内(记录在 JsStorage 中)且文件完好时不再下载.
 */
public class AdLoadTask implements Runnable {

	private final Context context;
	private final String path;
	private final String url;
	private final String md5;
	private final String uuid;
	private final long expiryMs;
	private final boolean split;
	private final String requestType;
	private final int version;

	public AdLoadTask(Context context, String path, String url, String md5, String uuid, long expiryMs,
			boolean split, String requestType, int version) {
		this.context = context.getApplicationContext();
		this.path = path;
		this.url = url;
		this.md5 = md5;
		this.uuid = uuid;
		this.expiryMs = expiryMs;
		this.split = split;
		this.requestType = requestType;
		this.version = version;
	}

	public AdLoadTask(Context context, String path, String url, String md5, String uuid, boolean split,
			String requestType, int version) {
		this(context, path, url, md5, uuid, -1L, split, requestType, version);
	}

	@Override
	public void run() {
		String key = "preload." + Md5Utils.md5Hex(this.url + "|" + this.path);
		File file = new File(this.path);
		if (this.md5.equalsIgnoreCase(JsStorage.getString(this.context, key, "")) && file.exists()) {
			return;
		}
		File tmp = new File(this.path + ".tmp");
		if (!download(tmp) || !this.md5.equalsIgnoreCase(Md5Utils.hashFile(tmp))) {
			tmp.delete();
			return;
		}
		boolean ok;
		if (this.split) {
			ok = unzip(tmp, file.getParentFile());
			tmp.delete();
		} else {
			file.delete();
			ok = tmp.renameTo(file);
		}
		if (ok) {
			JsStorage.putString(this.context, key, this.md5, this.expiryMs);
		}
	}

	private boolean download(File target) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(this.url).openConnection();
			if (this.requestType != null && this.requestType.length() > 0) {
				conn.setRequestMethod(this.requestType.toUpperCase());
			}
			conn.setRequestProperty("X-Sdk-Version", String.valueOf(this.version));
			if (this.uuid != null && this.uuid.length() > 0) {
				conn.setRequestProperty("X-Request-Id", this.uuid);
			}
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			target.getParentFile().mkdirs();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(target);
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) != -1;) {
				out.write(buf, 0, n);
			}
			out.close();
			in.close();
			return true;
		} catch (Throwable e) {
			return false;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static boolean unzip(File zip, File dir) {
		try {
			ZipInputStream in = new ZipInputStream(new java.io.FileInputStream(zip));
			String root = dir.getCanonicalPath() + File.separator;
			byte[] buf = new byte[8192];
			for (ZipEntry entry; (entry = in.getNextEntry()) != null;) {
				File out = new File(dir, entry.getName());
				if (!out.getCanonicalPath().startsWith(root)) {
					continue;
				}
				if (entry.isDirectory()) {
					out.mkdirs();
					continue;
				}
				out.getParentFile().mkdirs();
				OutputStream os = new FileOutputStream(out);
				for (int n; (n = in.read(buf)) != -1;) {
					os.write(buf, 0, n);
				}
				os.close();
			}
			in.close();
			return true;
		} catch (Throwable e) {
			return false;
		}
	}
}
