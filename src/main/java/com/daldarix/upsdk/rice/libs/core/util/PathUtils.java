package com.daldarix.upsdk.rice.libs.core.util;

import android.os.Environment;

import com.daldarix.upsdk.rice.secrets.StorageUtils;

import java.io.File;

public class PathUtils {

	/** SDK 在外部存储上的根目录(以分隔符结尾) */
	public static String getRootPath() {
		return Environment.getExternalStorageDirectory() + File.separator + StorageUtils.appRoot;
	}
}
