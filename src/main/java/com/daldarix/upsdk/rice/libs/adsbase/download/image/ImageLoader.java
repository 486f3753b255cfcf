package com.daldarix.upsdk.rice.libs.adsbase.download.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.daldarix.upsdk.net.TaskExecutor;
import com.daldarix.upsdk.utils.device.Md5Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片加载: 内存 + 磁盘缓存, 后台下载, 在主线程通知所有监听者
 */
public class ImageLoader {

	private static ImageLoader instance;

	private final Context context;
	private final File cacheDir;
	private final LruCache<String, Bitmap> memory = new LruCache<String, Bitmap>(16);
	private final List<ImageLoadListener> listeners = new ArrayList<ImageLoadListener>();

	private ImageLoader(Context context) {
		this.context = context.getApplicationContext();
		this.cacheDir = new File(this.context.getCacheDir(), "rice_images");
	}

	public static synchronized ImageLoader getInstance(Context context) {
		if (instance == null) {
			instance = new ImageLoader(context);
		}
		return instance;
	}

	public void addListener(ImageLoadListener listener) {
		synchronized (this.listeners) {
			if (listener != null && !this.listeners.contains(listener)) {
				this.listeners.add(listener);
			}
		}
	}

	public void register(ImageLoadListener listener) {
		addListener(listener);
	}

	public void removeListener(ImageLoadListener listener) {
		synchronized (this.listeners) {
			this.listeners.remove(listener);
		}
	}

	/** 加载 url(或已缓存的键)对应的图片 */
	public void load(final String url) {
		if (url == null || url.length() == 0) {
			notifyListeners(url, null);
			return;
		}
		TaskExecutor.execute(new Runnable() {
			@Override
			public void run() {
				notifyListeners(url, fetch(url));
			}
		});
	}

	private Bitmap fetch(String url) {
		Bitmap bitmap = this.memory.get(url);
		if (bitmap != null) {
			return bitmap;
		}
		File file = new File(this.cacheDir, Md5Utils.md5Hex(url));
		if (!file.isFile() && url.startsWith("http")) {
			download(url, file);
		}
		if (file.isFile()) {
			bitmap = BitmapFactory.decodeFile(file.getPath());
		}
		if (bitmap != null) {
			this.memory.put(url, bitmap);
		}
		return bitmap;
	}

	private void download(String url, File file) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return;
			}
			this.cacheDir.mkdirs();
			File tmp = new File(file.getPath() + ".tmp");
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(tmp);
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) != -1;) {
				out.write(buf, 0, n);
			}
			out.close();
			in.close();
			tmp.renameTo(file);
		} catch (Throwable e) {
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private void notifyListeners(final String url, final Bitmap bitmap) {
		TaskExecutor.getInstance().post(new Runnable() {
			@Override
			public void run() {
				List<ImageLoadListener> copy;
				synchronized (listeners) {
					copy = new ArrayList<ImageLoadListener>(listeners);
				}
				for (ImageLoadListener listener : copy) {
					try {
						if (bitmap != null) {
							listener.onImageLoaded(url, bitmap);
						} else {
							listener.onImageFailed(url);
						}
					} catch (Throwable e) {
					}
				}
			}
		});
	}
}
