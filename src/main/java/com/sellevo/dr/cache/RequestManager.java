/*
 * Fetches URLs for callers through HttpRequester and answers each caller through an HttpListener,
 * putting a memory map and the DiskCache files in front of the network. load picks an image or
 * text path by URL; when the cache is not expired it tries memory, then disk, then the network,
 * and an expired entry goes straight to the network. In-flight requests are kept by URL so a
 * second caller for the same URL joins the existing task instead of starting another. deliver,
 * called back by HttpRequester, removes the in-flight entry, caches bitmaps in memory and on disk,
 * and reports success or failure.
 */
package com.sellevo.dr.cache;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.sellevo.dr.request.HttpRequest;
import com.sellevo.dr.http.HttpListener;
import com.sellevo.dr.http.HttpRequester;
import com.sellevo.dr.http.HttpTask;
import com.sellevo.dr.http.ResponseDispatcher;
import com.sellevo.dr.util.DRUtil;
import com.sellevo.dr.util.Logger;

import java.util.HashMap;
import java.util.Map;

public class RequestManager implements ResponseDispatcher {

	private final static int HTTP_OK = 200;
	private static final int INVALID_CODE = -1;
	private static RequestManager instance = null;
	private HttpRequester engine;
	/**
	 * Maps a URL to its in-flight HttpTask; entries are added on submit and removed in deliver.
	 */
	private Map requests = null;
	/**
	 * Maps a URL to a cached String or Bitmap; the value type depends on which branch stored it,
	 * and load casts by the kind of URL.
	 */
	private Map cache = null;

	private RequestManager() {
		// Called only for its effect; the return value is not stored.
		HttpRequester.instance();
		requests = new HashMap<String, HttpTask>();
		cache = new HashMap();
	}

	/**
	 * The outer check avoids locking once the instance exists, and the check inside the lock stops
	 * two threads from both constructing one.
	 */
	public static RequestManager getInstance() {

		if (instance != null) {
			return instance;
		}

		synchronized (RequestManager.class) {
			if (instance != null) {
				return instance;
			}

			instance = new RequestManager();
		}
		return instance;
	}

	/**
	 * Follows the same flow as the text branch of load, keyed by path.
	 */
	private void loadWithFallback(String path, HttpListener listener, boolean expired) {
		HttpTask task = (HttpTask) requests.get(path);
		if (task != null) {// 添加监听器
			task.addListener(listener);
			return;
		}

		if (expired) {
			task = HttpRequester.submit(new HttpRequest(path), RequestManager.this, listener);
			requests.put(path, task);
		} else {
			// An empty string counts as a miss, and so does the empty result readText gives for a
			// missing file.
			String data = (String) cache.get(path);
			if (!TextUtils.isEmpty(data)) {
				listener.onSuccess(data);
				return;
			}

			data = DiskCache.readText(path);
			if (!TextUtils.isEmpty(data)) {
				cache.put(path, data);
				listener.onSuccess(data);
				return;
			}

			task = HttpRequester.submit(new HttpRequest(path), RequestManager.this, listener);

			requests.put(path, task);
		}
	}

	private void postRequest(String path, String param, boolean compress, HttpListener listener) {

		// Posts are not recorded in requests, so duplicate posts are not merged into one task.
		HttpRequester.submitPost(new HttpRequest(path, param, (byte) 0), RequestManager.this, compress, listener);

	}

	private void releaseAll() {
		Logger.debug("drsdk 所有请求释放 ");
		// Clearing requests means a later load for the same URL submits a new task instead of
		// joining an old one.
		HttpRequester.purgeQueue();
		if (!cache.isEmpty()) {
			cache.clear();
		}

		if (!requests.isEmpty()) {
			requests.clear();
		}

		ConfigStore.deleteExpiredFiles();
	}

	private void fetchWithTimeout(String path, HttpListener listener) {

		// Uses enqueue with the default timeout and bypasses both caches and the in-flight map.
		HttpRequest request = new HttpRequest(path, HttpRequest.DEFAULT_TIMEOUT);
		HttpRequester.enqueue(request, RequestManager.this, listener);
	}

	private void loadBitmapWithFallback(String path, HttpListener listener, boolean expired) {
		HttpTask task = (HttpTask) requests.get(path);
		if (task != null) {// 添加监听器
			task.addListener(listener);
			return;
		}

		if (expired) {
			task = HttpRequester.submitBitmap(new HttpRequest(path, (byte) 0), RequestManager.this, listener);
			requests.put(path, task);
		} else {
			Bitmap data = (Bitmap) cache.get(path);
			if (data != null) {
				listener.onSuccess(data);
				return;
			}

			data = DiskCache.loadImage(path);
			if (data != null) {
				cache.put(path, data);
				listener.onSuccess(data);
				return;
			}

			task = HttpRequester.submitBitmap(new HttpRequest(path), RequestManager.this, listener);

			requests.put(path, task);
		}
	}

	@Override
	public final void deliver(HttpListener listener, String url, Object object, int code) {

		// With no listener the result is dropped and the in-flight entry stays, so later loads of
		// that URL keep attaching to this task.
		if (listener == null) {
			return;
		}

		requests.remove(url);

		// Only bitmaps are stored in memory and on disk here; text is passed on but not cached,
		// and a code of -1 counts as failure even when data is present.
		if (!DRUtil.isEmpty(object) && code != INVALID_CODE) {

			if (object instanceof Bitmap) {
				cache.put(url, object);
				DiskCache.saveImage(object, url);
			}

			listener.onSuccess(object);

		} else if (!url.contains("/click") && !url.contains("/open_app") && !url.contains("/try_report")) {
			// 请求失败
			Logger.error(" 请求失败，响应数据为空 " + "  url--" + url);
			listener.onFailure(new NullPointerException("The Response is null"));
		}

	}

	private void fetchWithTimeoutRetry(String path, HttpListener listener) {
		HttpRequest request = new HttpRequest(path, HttpRequest.DEFAULT_TIMEOUT);
		HttpRequester.enqueue(request, RequestManager.this, listener);
	}

	public final void load(String url, HttpListener listener) {

		// For example, a non-expired text URL already in memory is answered at once; one found
		// only on disk is copied into memory first; otherwise a task is submitted and stored so
		// later callers attach to it.
		boolean expired = DRUtil.isCacheExpired(url);

		if (DRUtil.isImageUrl(url)) {
			HttpTask task = (HttpTask) requests.get(url);
			if (task != null) {// 添加监听器
				task.addListener(listener);
				return;
			}

			if (expired) {
				task = HttpRequester.submitBitmap(new HttpRequest(url, (byte) 0), RequestManager.this, listener);
				requests.put(url, task);
			} else {
				Bitmap data = (Bitmap) cache.get(url);
				if (data != null) {
					listener.onSuccess(data);
					return;
				}

				// Disk hits are promoted to memory so the next call skips decoding the file.
				data = DiskCache.loadImage(url);
				if (data != null) {
					cache.put(url, data);
					listener.onSuccess(data);
					return;
				}

				task = HttpRequester.submitBitmap(new HttpRequest(url), RequestManager.this, listener);

				requests.put(url, task);
			}
		} else {
			HttpTask task = (HttpTask) requests.get(url);
			if (task != null) {// 添加监听器
				task.addListener(listener);
				return;
			}

			if (expired) {
				task = HttpRequester.submit(new HttpRequest(url), RequestManager.this, listener);
				requests.put(url, task);
			} else {
				String data = (String) cache.get(url);
				if (!TextUtils.isEmpty(data)) {
					listener.onSuccess(data);
					return;
				}

				data = DiskCache.readText(url);
				if (!TextUtils.isEmpty(data)) {
					cache.put(url, data);
					listener.onSuccess(data);
					return;
				}

				task = HttpRequester.submit(new HttpRequest(url), RequestManager.this, listener);

				requests.put(url, task);
			}
		}
	}

}
