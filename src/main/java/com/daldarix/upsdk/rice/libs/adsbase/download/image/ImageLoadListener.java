package com.daldarix.upsdk.rice.libs.adsbase.download.image;

import android.graphics.Bitmap;

/**
 * ImageLoader 的回调, 在主线程调用
 */
public interface ImageLoadListener {

	void onImageLoaded(String url, Bitmap bitmap);

	void onImageFailed(String url);
}
