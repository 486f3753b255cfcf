package com.daldarix.upsdk.rice.libs.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * 由 Base64 编码的图片数据得到 Bitmap, 数据为空或无效时返回 null
 */
public class BitmapUtil {

	public static Bitmap decodeBitmap(String base64) {
		if (base64 == null || base64.length() == 0) {
			return null;
		}
		try {
			byte[] data = Base64.decode(base64, Base64.DEFAULT);
			return BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (Throwable e) {
			return null;
		}
	}

	public static Bitmap toBitmap(String base64) {
		return decodeBitmap(base64);
	}
}
