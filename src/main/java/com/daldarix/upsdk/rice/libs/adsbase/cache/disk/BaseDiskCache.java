package com.daldarix.upsdk.rice.libs.adsbase.cache.disk;

import android.content.Context;

import com.daldarix.upsdk.net.TaskExecutor;
import com.daldarix.upsdk.rice.libs.adsbase.download.listener.DownloadFilter;
import com.daldarix.upsdk.rice.libs.core.net.download.error.DownloadError;
import com.daldarix.upsdk.rice.libs.core.net.download.listener.TaskListener;
import com.daldarix.upsdk.rice.libs.core.net.download.task.DownloadTask;
import com.daldarix.upsdk.utils.device.Md5Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 文件下载与磁盘缓存：按地址下载到缓存目录，向 TaskListener 通知传输过程（子类实现 DownloadFilter 时先经过过滤）
 */
public abstract class BaseDiskCache {

	protected Context appContext;
	private final List listeners = new CopyOnWriteArrayList();
	private final Map tasks = new ConcurrentHashMap();

	public BaseDiskCache(Context context) {
		appContext = context.getApplicationContext();
	}

	public boolean addTaskListener(TaskListener listener) {
		return listener != null && !listeners.contains(listener) && listeners.add(listener);
	}

	public boolean removeTaskListener(TaskListener listener) {
		return listeners.remove(listener);
	}

	/**
	 * 加入下载任务
	 *
	 * @param start 是否立即开始下载
	 */
	public boolean addTask(final DownloadTask task, boolean start) {
		tasks.put(task.getUrl(), task);
		if (filter() == null || filter().filterQueued(task)) {
			for (Object l : listeners) {
				((TaskListener) l).onTaskQueued(task);
			}
		}
		if (start) {
			TaskExecutor.execute(new Runnable() {
				public void run() {
					download(task);
				}
			});
		}
		return true;
	}

	/**
	 * 加入过的全部下载任务
	 */
	public List getTasks() {
		return new ArrayList(tasks.values());
	}

	/**
	 * 已下载完成的文件，尚未下载返回 null
	 */
	public File getDownloadedFile(String url, String fileName) {
		File file = cacheFile(url, fileName);
		return file.isFile() ? file : null;
	}

	private File cacheFile(String url, String fileName) {
		File dir = new File(appContext.getExternalFilesDir(null), "download");
		return new File(dir, Md5Utils.md5Hex(url) + ".apk");
	}

	private DownloadFilter filter() {
		return this instanceof DownloadFilter ? (DownloadFilter) this : null;
	}

	private void download(DownloadTask task) {
		File saveFile = cacheFile(task.getUrl(), task.getFileName());
		task.setSaveFile(saveFile);
		task.setTempFile(new File(saveFile.getPath() + ".tmp"));
		if (saveFile.isFile()) {
			task.setFileSize(saveFile.length());
			if (filter() == null || filter().filterEnd(task)) {
				for (Object l : listeners) {
					((TaskListener) l).onTaskEnd(task);
				}
			}
			return;
		}
		if (filter() == null || filter().filterStart(task)) {
			for (Object l : listeners) {
				((TaskListener) l).onTaskStart(task);
			}
		}
		int code = -1;
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(task.getUrl()).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			if (task.getReferer() != null) {
				conn.setRequestProperty("Referer", task.getReferer());
			}
			code = conn.getResponseCode();
			if (code == HttpURLConnection.HTTP_OK) {
				long total = conn.getContentLength();
				task.setFileSize(total);
				saveFile.getParentFile().mkdirs();
				long downloaded = 0;
				long delta = 0;
				long last = System.currentTimeMillis();
				InputStream in = conn.getInputStream();
				OutputStream out = new FileOutputStream(task.getTempFile());
				try {
					byte[] buf = new byte[8192];
					for (int n; (n = in.read(buf)) != -1;) {
						out.write(buf, 0, n);
						downloaded += n;
						delta += n;
						long now = System.currentTimeMillis();
						boolean done = downloaded == total;
						if (now - last >= task.getInterval() || done) {
							progress(task, downloaded, total, delta, Math.max(1, now - last));
							delta = 0;
							last = now;
						}
					}
				} finally {
					out.close();
					in.close();
				}
				if ((total < 0 || downloaded == total) && task.getTempFile().renameTo(saveFile)) {
					task.setFileSize(downloaded);
					if (filter() == null || filter().filterComplete(task)) {
						for (Object l : listeners) {
							((TaskListener) l).onTaskComplete(task);
						}
					}
					return;
				}
			}
		} catch (Throwable e) {
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		task.getTempFile().delete();
		DownloadError error = new DownloadError(code == HttpURLConnection.HTTP_OK ? -1 : code);
		if (filter() == null || filter().filterFailed(task, error)) {
			for (Object l : listeners) {
				((TaskListener) l).onTaskFailed(task, error);
			}
		}
	}

	private void progress(DownloadTask task, long downloaded, long total, long delta, long elapsed) {
		int percent = total > 0 ? (int) (downloaded * 100 / total) : 0;
		if (filter() == null || filter().filterProgress(task, downloaded, total, percent, delta, elapsed)) {
			for (Object l : listeners) {
				((TaskListener) l).onTaskProgress(task, downloaded, total, percent, delta, elapsed);
			}
		}
	}
}
