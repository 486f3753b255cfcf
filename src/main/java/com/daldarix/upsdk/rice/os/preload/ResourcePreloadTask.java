package com.daldarix.upsdk.rice.os.preload;

import android.content.Context;

import com.daldarix.upsdk.rice.libs.core.io.FileOps;
import com.daldarix.upsdk.rice.os.cache.resource.CacheQuota;
import com.daldarix.upsdk.rice.os.cache.resource.ResourceCacheManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;

/**
 * 下载一个网页资源到资源缓存（预加载与按需下载共用）
 */
public class ResourcePreloadTask implements Runnable {

	private final Context context;
	private final String url;
	private final long expires;
	private final String name;
	private final int prefetch;
	private final int timeCondition;
	private final int tolerance;
	private final int start;
	private final int end;
	private final int unit;

	/**
	 * @param expires 有效期（秒），0 为一直有效
	 * @param name 资源名称
	 * @param prefetch 1 为忽略缓存重新下载
	 * @param timeCondition 1 为只在时间段 [start-tolerance, end+tolerance] 内下载
	 * @param unit 时间段的单位：2 为星期几，其他为一天中的小时
	 */
	public ResourcePreloadTask(Context context, String url, long expires, String name, int prefetch,
			int timeCondition, int tolerance, int start, int end, int unit) {
		ResourceCacheManager.getInstance().attach(context);
		this.context = context.getApplicationContext();
		this.url = url;
		this.expires = expires;
		this.name = name;
		this.prefetch = prefetch;
		this.timeCondition = timeCondition;
		this.tolerance = tolerance;
		this.start = start;
		this.end = end;
		this.unit = unit;
	}

	public void run() {
		try {
			if (timeCondition == 1) {
				int now = Calendar.getInstance().get(unit == 2 ? Calendar.DAY_OF_WEEK : Calendar.HOUR_OF_DAY);
				if (now < start - tolerance || now > end + tolerance) {
					return;
				}
			}
			File file = ResourceCacheManager.getInstance().fileOf(url);
			boolean fresh = file.isFile()
					&& (expires <= 0 || System.currentTimeMillis() - file.lastModified() < expires * 1000);
			if (fresh && prefetch != 1) {
				return;
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			try {
				long remaining = CacheQuota.get(context).getRemaining();
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK
						|| conn.getContentLength() > remaining) {
					return;
				}
				File temp = FileOps.prepareDestination(new File(file.getPath() + ".tmp"));
				InputStream in = conn.getInputStream();
				OutputStream out = new FileOutputStream(temp);
				try {
					byte[] buf = new byte[8192];
					for (int n; (n = in.read(buf)) != -1;) {
						out.write(buf, 0, n);
					}
				} finally {
					in.close();
					out.close();
				}
				if (temp.length() > remaining) {
					temp.delete();
					return;
				}
				file.delete();
				temp.renameTo(file);
			} finally {
				conn.disconnect();
			}
		} catch (Throwable e) {
			android.util.Log.w("ResourcePreloadTask", name + " " + url + ": " + e);
		}
	}
}
