package com.daldarix.upsdk.rice.libs.adsbase.share.wechat.image;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 分享图片的编码: 缩略图(不超过 150px, JPEG) 与原图(JPEG)
 */
public class ImageEncoder {

	private static final int THUMB_SIZE = 150;

	public static byte[] encodeThumb(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		float scale = Math.min(1f, (float) THUMB_SIZE / Math.max(w, h));
		Bitmap thumb = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (w * scale)), Math.max(1, (int) (h * scale)), true);
		return encode(thumb, 80);
	}

	public static byte[] encodeImage(Bitmap bitmap) {
		return bitmap == null ? null : encode(bitmap, 90);
	}

	private static byte[] encode(Bitmap bitmap, int quality) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		return out.toByteArray();
	}
}
