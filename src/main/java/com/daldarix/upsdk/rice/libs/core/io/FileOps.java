package com.daldarix.upsdk.rice.libs.core.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件的复制、删除等操作
 */
public class FileOps {

	public static boolean copy(File from, File to) {
		if (from == null || to == null || !from.isFile()) {
			return false;
		}
		try {
			InputStream in = new FileInputStream(from);
			OutputStream out = new FileOutputStream(to);
			try {
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) != -1;) {
					out.write(buf, 0, n);
				}
			} finally {
				in.close();
				out.close();
			}
			return true;
		} catch (Throwable e) {
			to.delete();
			return false;
		}
	}

	/**
	 * 建好文件所在的目录
	 */
	public static File prepareDestination(File file) {
		File parent = file.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		return file;
	}

	public static boolean deleteRecursively(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteRecursively(child);
			}
		}
		return file.delete() || !file.exists();
	}

	/**
	 * 建好所在目录；文件已存在时更新它的修改时间
	 */
	public static void touch(File file) {
		prepareDestination(file);
		if (file.exists()) {
			file.setLastModified(System.currentTimeMillis());
		}
	}
}
