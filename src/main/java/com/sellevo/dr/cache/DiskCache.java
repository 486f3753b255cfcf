/*
 * Builds paths under external storage for cached images, text and properties files, and reads and
 * writes those files. Each getter of an external directory checks that storage is mounted and
 * returns an empty string if it is not; otherwise it creates the directory and returns its path
 * with a trailing slash. Cached entries are named by the MD5 hex of a URL or logical name, so the
 * same key always maps to the same file, and I/O errors are logged or printed rather than thrown.
 * RequestManager uses loadImage, saveImage and readText as its disk layer, and ConfigStore uses
 * getTimesDir, getDesDir and fileExists.
 */
package com.sellevo.dr.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.sellevo.dr.util.DRUtil;
import com.sellevo.dr.util.Logger;
import com.daldarix.upsdk.utils.device.Md5Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * 负责将数据写入sdcard
 * 
 */
public final class DiskCache {

	/**
	 * Root under the external storage directory, with the image, des and times directories beneath
	 * it; the fragments carry leading and trailing slashes so they concatenate directly onto
	 * getExternalRoot.
	 */
	private static String ROOT_DIR = "/.SysYQL/";

	private static String DOWNLOAD_DIR = "/Download/";

	private static String SDK_DIR = "/drsdk/";

	/**
	 * LOG_DIR hangs off SDK_DIR rather than ROOT_DIR and is the only public path constant; it is a
	 * relative fragment and is not joined with the external root here.
	 */
	public static String LOG_DIR = SDK_DIR + "log/";

	private static String IMAGE_DIR = ROOT_DIR + "images/";

	private static String DES_DIR = ROOT_DIR + "des/";

	private static String TIME_DIR = ROOT_DIR + "times/";

	public static String getTimesDir() {
		String times;
		// An empty prefix makes callers build relative paths from bare file names.
		if (DRUtil.isEmpty(getExternalRoot())) {
			times = "";
		} else {
			times = getExternalRoot() + TIME_DIR;

			File file = new File(times);
			if (!file.exists()) {
				// Creating the directory here lets callers open files in it without checking
				// first.
				file.mkdirs();
			}
		}
		return times;
	}

	/**
	 * Writes the bitmap as PNG; the quality argument 90 is ignored for PNG because that format is
	 * lossless.
	 */
	private static void saveBitmap(Bitmap bm, String path) {

		try {

			File f = new File(path);
			if (!f.exists()) {
				f.createNewFile();
			}
			FileOutputStream out = new FileOutputStream(f);
			bm.compress(Bitmap.CompressFormat.PNG, 90, out);

			out.flush();
			out.close();

		} catch (FileNotFoundException e) {
			Logger.error(e + "");

		} catch (IOException e) {
			Logger.error(e + "");
		}
	}

	/**
	 * 将Bitmap以PNG格式保存到images目录下
	 * 
	 * @param object
	 * @param url
	 */
	public static void saveImage(Object object, String url) {

		// Non-Bitmap objects, including Strings from text requests, are ignored, so only images
		// are written to disk.
		if ((object != null) && (object instanceof Bitmap)) {

			String path = getImageDir();
			// 为url生成唯一id
			String name = Md5Utils.md5Hex(url);

			// The file name is the hex MD5 of the URL, so loadImage finds the file when given the
			// same URL; if storage is unmounted the path is just the name.
			path = path + name;

			Bitmap bm = (Bitmap) object;
			try {

				File f = new File(path);
				if (!f.exists()) {
					f.createNewFile();
				}
				FileOutputStream out = new FileOutputStream(f);
				bm.compress(Bitmap.CompressFormat.PNG, 90, out);

				out.flush();
				out.close();

			} catch (FileNotFoundException e) {
				Logger.error(e + "");

			} catch (IOException e) {
				Logger.error(e + "");
			}

		}

	}

	/**
	 * 将文本写到des目录里面
	 * 
	 * @param text
	 * @param name
	 */
	public static void saveText(String text, String name) {

		String des = getDesDir();

		// Text is written as UTF-8 and replaces any previous content; readText decodes it as UTF-8
		// as well.
		des = des + Md5Utils.md5Hex(name);

		try {

			File file = new File(des);
			if (!file.exists()) {
				file.createNewFile();
			}
			FileOutputStream fos = new FileOutputStream(file);
			OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF-8");
			// A null text throws NullPointerException here, which is not among the caught
			// exceptions.
			osw.write(text.toString());

			fos.flush();
			osw.flush();
			fos.close();
			osw.close();

		} catch (FileNotFoundException e) {
			Logger.error(e + "");

		} catch (IOException e) {
			Logger.error(e + "");
		}

	}

	/**
	 * Checks for the native library file in the app-private libs directory; Context.getDir creates
	 * that directory if it is missing.
	 */
	private static boolean hasNativeLib(Context context) {
		File libs = context.getDir("libs", Context.MODE_PRIVATE);
		File file = new File(libs, "libjni_mantou.so");
		return (file.exists() && file.isFile());
	}

	/**
	 * 判断path路径文件是否存在在手机系统中
	 * 
	 * @param path
	 * @return 存在即返回true,不存在即为false
	 */
	public static boolean fileExists(String path) {
		// A true result also covers a directory with that name, not only a regular file.
		File file = new File(path);
		return file.exists();
	}

	/**
	 * 从本地sdcard路径下/.SysYQL/images/读取url对应的图片，不存在时返回null
	 */
	public static Bitmap loadImage(String url) {

		// The URL is hashed the same way saveImage names the file.
		String name = Md5Utils.md5Hex(url);

		String path = getImageDir() + name;

		if (!fileExists(path)) {

			return null;

		}

		// decodeFile returns null if the file is not a decodable image, so callers see the same
		// null as for a missing file.
		return BitmapFactory.decodeFile(path);

	}

	private static File getLibFile(Context context) {
		File libs = context.getDir("libs", Context.MODE_PRIVATE);
		return new File(libs, "libjni_mantou.so");
	}

	/**
	 * 获取本地sdcard路径下的/Download/目录
	 */
	public static String getDownloadDir() {

		// The download directory sits directly under the external root, beside the root directory
		// rather than inside it.
		String download;
		if (DRUtil.isEmpty(getExternalRoot())) {
			download = "";
		} else {
			download = getExternalRoot() + DOWNLOAD_DIR;
			File file = new File(download);
			if (!file.exists()) {
				file.mkdirs();
			}
		}

		return download;

	}

	/**
	 * Generic form of saveText that takes a full path and any object, written through its toString
	 * as UTF-8.
	 */
	private static void writeText(Object text, String path) {

		try {
			File file = new File(path);
			if (!file.exists()) {
				file.createNewFile();
			}
			FileOutputStream fos = new FileOutputStream(file);
			OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF-8");
			osw.write(text.toString());

			fos.flush();
			osw.flush();
			fos.close();
			osw.close();

		} catch (FileNotFoundException e) {
			Logger.error(e + "");

		} catch (IOException e) {
			Logger.error(e + "");
		}

	}

	public static void appendText(String text, String name) {
		String des = getDesDir();
		des = des + Md5Utils.md5Hex(name);

		try {
			File file = new File(des);
			if (!file.exists()) {
				file.createNewFile();
			}
			
			// FileWriter in append mode adds to the end of the file and uses the platform default
			// charset, not the explicit UTF-8 of saveText.
			FileWriter writer = new FileWriter(des, true);
			writer.write(text);
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();

		}
	}

	private static File getLibDir(Context context) {
		File libs = context.getDir("libs", Context.MODE_PRIVATE);
		if (!libs.exists()) {
			libs.mkdir();
		}
		return libs;
	}

	public static String getDesDir() {
		String des;
		if (DRUtil.isEmpty(getExternalRoot())) {
			des = "";
		} else {
			des = getExternalRoot() + DES_DIR;

			File file = new File(des);
			if (!file.exists()) {
				file.mkdirs();
			}
		}
		return des;
	}

	/**
	 * Returns an empty string for a missing file and, after a failed read, whatever was read
	 * before the error; RequestManager treats an empty result as a cache miss.
	 */
	public static String readText(String name) {
		String path = getDesDir();
		path = path + Md5Utils.md5Hex(name);

		StringBuilder sb = new StringBuilder();

		File file = new File(path);

		if (!file.exists()) {
			return "";
		}

		try {
			FileInputStream fis = new FileInputStream(file);
			InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
			int n = 0;
			while ((n = isr.read()) != -1) {
				sb.append((char) n);
			}
			fis.close();
			isr.close();

		} catch (FileNotFoundException e) {
			Logger.error(e + "");

		} catch (IOException e) {
			Logger.error(e + "");
		}
		return sb.toString();

	}

	/**
	 * 覆写文件内容
	 * 
	 * @param text
	 * @param name
	 */
	public static void overwriteText(String text, String name) {
		String path = getDesDir();
		path = path + Md5Utils.md5Hex(name);

		try {
			File file = new File(path);
			if (!file.exists()) {
				file.createNewFile();
			}
			
			// FileWriter without append truncates, so this replaces the content like saveText
			// does, but in the default charset.
			FileWriter fileWriter = new FileWriter(file);
			fileWriter.write(text);
			fileWriter.flush();
			fileWriter.close();
			
		} catch (IOException e) {

			e.printStackTrace();
		}
	}

	/**
	 * 获取文件输入流
	 * 
	 * @param url
	 * @return
	 */
	private static InputStream openImageStream(String url) {

		// Returns null when the cached file is missing; otherwise the caller owns the stream and
		// must close it.
		String path = getImageDir();
		path = path + Md5Utils.md5Hex(url);
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(path);
		} catch (FileNotFoundException e) {
			Logger.error(e + "");
		}

		return fis;
	}

	private static String getExternalRoot() {
		String external = "";
		// The root is empty unless the state is exactly MEDIA_MOUNTED, so read-only media also
		// yields an empty root.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

			external = Environment.getExternalStorageDirectory().getAbsolutePath();

		}
		return external;
	}

	private static String getImageDir() {

		String img;

		if (DRUtil.isEmpty(getExternalRoot())) {
			img = "";
		} else {
			img = getExternalRoot() + IMAGE_DIR;

			File file = new File(img);
			if (!file.exists()) {
				file.mkdirs();
			}
		}
		return img;
	}

	private static String getRootDir() {
		String root;
		if (DRUtil.isEmpty(getExternalRoot())) {
			root = "";
		} else {
			root = getExternalRoot() + ROOT_DIR;
			File file = new File(root);
			if (!file.exists()) {
				file.mkdirs();
			}
		}
		return root;
	}

}
