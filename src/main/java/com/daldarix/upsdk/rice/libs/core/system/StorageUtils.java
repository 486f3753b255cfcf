package com.daldarix.upsdk.rice.libs.core.system;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * 存储空间的大小
 */
public class StorageUtils {

	private static File storageDir() {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return Environment.getExternalStorageDirectory();
		}
		return Environment.getDataDirectory();
	}

	public static long getTotalStorage() {
		try {
			StatFs stat = new StatFs(storageDir().getPath());
			return stat.getBlockCountLong() * stat.getBlockSizeLong();
		} catch (Throwable e) {
			return 0;
		}
	}

	public static long getAvailableStorage() {
		try {
			StatFs stat = new StatFs(storageDir().getPath());
			return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
		} catch (Throwable e) {
			return 0;
		}
	}

	/** 剩余空间是否足够存放 size 字节 */
	public static boolean isSpaceEnough(Context context, long size) {
		return getAvailableStorage() >= size;
	}
}
