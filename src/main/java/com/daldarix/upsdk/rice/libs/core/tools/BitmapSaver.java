package com.daldarix.upsdk.rice.libs.core.tools;

import android.content.Context;
import android.graphics.Bitmap;

import com.daldarix.upsdk.utils.device.Md5Utils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 保存预取的广告图片: files/rice_images/md5(slotId + tag).png
 */
public class BitmapSaver {

	public static File getFile(Context context, String slotId, String tag) {
		return new File(new File(context.getFilesDir(), "rice_images"), Md5Utils.md5Hex(slotId + "_" + tag) + ".png");
	}

	public static boolean save(Context context, String slotId, String tag, Bitmap bitmap) {
		if (context == null || bitmap == null) {
			return false;
		}
		FileOutputStream out = null;
		try {
			File file = getFile(context, slotId, tag);
			file.getParentFile().mkdirs();
			out = new FileOutputStream(file);
			return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (Throwable e) {
			return false;
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (Throwable e) {
			}
		}
	}
}
