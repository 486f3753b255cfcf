package com.daldarix.upsdk.net.image;

import android.graphics.drawable.Drawable;

public interface ImageCallback {
	/**
	 * 内存中Drawable图片引用
	 * 
	 * @param imageDrawable
	 *            在内存中的图片引用
	 * @param imageUrl
	 *            图片Url
	 */
	public void onImageLoaded(Drawable imageDrawable, String imageUrl);
}
