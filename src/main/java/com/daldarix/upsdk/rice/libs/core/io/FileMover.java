package com.daldarix.upsdk.rice.libs.core.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 文件的移动与 zip 解压
 */
public class FileMover {

	public static boolean move(File from, String to) {
		File target = FileOps.prepareDestination(new File(to));
		if (from.renameTo(target)) {
			return true;
		}
		return FileOps.copy(from, target) && from.delete();
	}

	/**
	 * 把 zip 解压到目录 dir
	 */
	public static boolean extract(File zip, String dir) {
		try {
			File root = new File(dir).getCanonicalFile();
			ZipInputStream in = new ZipInputStream(new FileInputStream(zip));
			try {
				byte[] buf = new byte[8192];
				for (ZipEntry entry; (entry = in.getNextEntry()) != null;) {
					File file = new File(root, entry.getName()).getCanonicalFile();
					if (!file.getPath().startsWith(root.getPath() + File.separator)) {
						return false;
					}
					if (entry.isDirectory()) {
						file.mkdirs();
						continue;
					}
					OutputStream out = new FileOutputStream(FileOps.prepareDestination(file));
					try {
						for (int n; (n = in.read(buf)) != -1;) {
							out.write(buf, 0, n);
						}
					} finally {
						out.close();
					}
				}
			} finally {
				in.close();
			}
			return root.isDirectory();
		} catch (Throwable e) {
			return false;
		}
	}
}
