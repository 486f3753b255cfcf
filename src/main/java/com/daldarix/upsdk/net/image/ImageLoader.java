package com.daldarix.upsdk.net.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {
	static Map<String, SoftReference<Drawable>> memoryCache;

	private static File cacheDir = new File(
			Environment.getExternalStorageDirectory() + File.separator
					+ "image" + File.separator);
	private Context context;

	private BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
	private ExecutorService executor = Executors.newFixedThreadPool(1);

	int reqWidth;
	int reqHeight;

	public ImageLoader(Context context) {
		this.context = context;
		final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
		memoryCache = Collections.synchronizedMap(new HashMap<String, SoftReference<Drawable>>());

		decodeOptions.inSampleSize = 1;
		decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;

		executor = Executors.newFixedThreadPool(5);
	}

	/**
	 * 将Drawable绘制到指定宽高的Bitmap上
	 */
	@SuppressWarnings("deprecation")
	private Bitmap drawableToBitmap(Drawable drawable, int w, int h) {

		Bitmap bitmap = null;
		bitmap = Bitmap.createBitmap(w, h, drawable.getOpacity() != 0xFFFFFFFF ? Bitmap.Config.ARGB_8888
						: Bitmap.Config.RGB_565);

		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;

	}

	final Drawable scaleDrawable(Drawable data, int wWidth, int wHeitght,
			String fileName) {

		int datawidth = data.getIntrinsicWidth();
		int dataHeight = data.getIntrinsicHeight();

		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(cacheDir + File.separator + fileName.hashCode(), bounds);

		int bmpWidth = bounds.outWidth;
		int ImgHeight = bounds.outHeight;

		data.setBounds(0, 0, bmpWidth, ImgHeight);

		int newWidth = Math.min(bmpWidth, wWidth);
		int newHeight = Math.min(ImgHeight, wHeitght);

		float sx = (float) wWidth / datawidth;
		float sy = (float) wHeitght / dataHeight;

		Matrix m = new Matrix();

		if (newWidth == bmpWidth && newHeight == ImgHeight) {
			sx = context.getResources().getDisplayMetrics().density;
			sy = context.getResources().getDisplayMetrics().density;
		} else if (newWidth == bmpWidth && newHeight == wHeitght) {
			sx = sy;
		} else if (newWidth == wWidth && newHeight == ImgHeight) {
			sy = sx;
		} else {
			sx = sy = Math.min(sx, sy);
		}
		Bitmap bmp = null;
		bmp = drawableToBitmap(data, bmpWidth, ImgHeight);

		m.postScale(sx, sy);
		Bitmap bit = Bitmap.createBitmap(bmp, 0, 0, bmpWidth, ImgHeight, m,
				true);
		return new BitmapDrawable(null, bit);

	}

	private Drawable loadDrawableFromFile(String filename) {

		Bitmap bitmap = null;
		bitmap = BitmapFactory.decodeFile(cacheDir + File.separator + filename,
				decodeOptions);
		if (bitmap == null)
			return null;
		return new BitmapDrawable(bitmap);
	}

	private void writeStreamToFile(File file, BufferedInputStream in) {
		if (file != null && null != file.getParentFile())
			file.getParentFile().mkdirs();
		byte[] temp = new byte[1024];
		int i = 0;
		FileOutputStream out;
		try {
			out = new FileOutputStream(file);
			while ((i = in.read(temp)) != -1)
				out.write(temp, 0, i);
			out.close();
			in.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			file.delete();
		}
	}

	@SuppressWarnings("unchecked")
	public Drawable loadAsync(final String url, final ImageCallback callback) {
		if (TextUtils.isEmpty(url)) {
			return null;
		}
		String filename = url;
		String cacheKey = url.hashCode() + "";
		if (memoryCache.containsKey(cacheKey)) {
			SoftReference<Drawable> ref = memoryCache.get(cacheKey);
			Drawable drawable = ref.get();
			if (drawable != null) {
				return drawable;
			}
		}
		final Handler handler = new DrawableHandler(this, callback, url);
		executor.submit(new ImageTask(this, url, filename, cacheKey, handler));
		return null;
	}

	public Drawable loadImage(String url, String fileName) {
		Drawable d = null;
		if (TextUtils.isEmpty(url)) {
			return null;
		}
		String fileHashName = fileName;
		fileHashName = String.valueOf(fileHashName.hashCode());

		if (!cacheDir.exists())
			cacheDir.mkdirs();
		File cacheFile = new File(cacheDir, fileHashName);
		if (cacheFile.exists()) {
			try {
				loadDrawableFromFile(fileHashName);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
				return null;
			}
			d = loadDrawableFromFile(fileHashName);

		} else {
			HttpURLConnection cn = null;
			BufferedInputStream is = null;

			try {
				cn = (HttpURLConnection) new URL(url).openConnection();
				cn.setConnectTimeout(15000);
				cn.setReadTimeout(15000);
				cn.connect();
				InputStream bis = cn.getInputStream();
				is = new BufferedInputStream(bis);
				// 将下载的数据写入缓存文件
				writeStreamToFile(cacheFile, is);
				bis.close();

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cn != null) {
					cn.disconnect();
				}
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

			}
			d = loadDrawableFromFile(fileHashName);
		}
		return d;
	}
}
