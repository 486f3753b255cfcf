package com.daldarix.upsdk.net.image;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

class DrawableHandler extends Handler {
	final ImageLoader imageLoader;
	final ImageCallback callback;
	final String url;

	DrawableHandler(ImageLoader imageLoader, ImageCallback callback,
			String url) {
		super();
		this.imageLoader = imageLoader;
		this.callback = callback;
		this.url = url;
	}

	@Override
	public void handleMessage(Message message) {
		callback.onImageLoaded((Drawable) message.obj, this.url);
	}
}
