package com.daldarix.upsdk.net.image;

import android.graphics.drawable.Drawable;
import android.os.Handler;

import java.lang.ref.SoftReference;

class ImageTask implements Runnable {
	final ImageLoader loader;
	final String url;
	final String fileName;
	final String cacheKey;
	final Handler handler;

	ImageTask(ImageLoader loader, String url, String fileName,
			String cacheKey, Handler handler) {
		this.loader = loader;
		this.url = url;
		this.fileName = fileName;
		this.cacheKey = cacheKey;
		this.handler = handler;
	}

	@Override
	public void run() {
		Drawable d = loader.loadImage(url, fileName);
		if (d != null) {
			if (loader.reqWidth != 0) {

				try {
					d = loader.scaleDrawable(d, loader.reqWidth,
							loader.reqHeight, fileName);

				} catch (Exception e) {
					e.printStackTrace();
				}
				loader.reqWidth = 0;
				loader.reqHeight = 0;
			}
			ImageLoader.memoryCache.put(cacheKey, new SoftReference<Drawable>(d));
		}
		handler.sendMessage(handler.obtainMessage(0, d));
	}
}
