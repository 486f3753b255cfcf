/*
 * Stores small key/value settings in three places: properties files under the times directory
 * named by the MD5 hex of a logical name (readProperty, writeProperty), plain-named properties
 * files under the des directory (loadProperties, saveProperties), and the private
 * SharedPreferences file "config" (the preference methods). File paths come from DiskCache, so
 * when external storage is not mounted the directory prefix is empty and a path is just the file
 * name. saveProperties reads the current file through loadProperties before rewriting it, so
 * callers pass only the keys to add or change. deleteExpiredFiles prunes the times directory by
 * file age.
 */
package com.sellevo.dr.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.sellevo.dr.config.AppConfig;
import com.sellevo.dr.util.DRUtil;
import com.sellevo.dr.util.Logger;
import com.daldarix.upsdk.utils.device.Md5Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * 封装读写操作
 * 
 */
public final class ConfigStore {

	private static ConfigStore instance = null;

	/**
	 * 获取单例
	 */
	public static ConfigStore getInstance() {

		if (instance == null) {
			instance = new ConfigStore();

		}
		return instance;

	}

	public static String readProperty(String filename, String key) {

		boolean flag = false;
		String value = null;
		// The file is looked up by the MD5 hex of filename, matching writeProperty, so both must
		// be given the same logical name.
		filename = Md5Utils.md5Hex(filename);

		String des_path = DiskCache.getTimesDir() + filename;

		flag = DiskCache.fileExists(des_path);

		// A missing file returns null, the same result as a key that is absent from an existing
		// file.
		if (!flag) {
			return value;
		}

		Properties properties = new Properties();

		// If loading fails the error is only logged and the lookup runs on whatever was loaded,
		// usually giving null.
		try {
			InputStream inputStream = new FileInputStream(des_path);

			properties.load(inputStream);
			inputStream.close();
		} catch (IOException e) {
			Logger.error("读取文件失败：" + e);

		}

		value = properties.getProperty(key);
		return value;
	}

	/**
	 * 获取fileName指定文件中所有的数据对(key==value) ，存放在properties里面。
	 * 
	 * @param fileName
	 *            ：des目录下的文件名
	 * @return 文件不存在时返回null
	 */
	public static Properties loadProperties(String fileName) {
		Properties properties = null;
		// Unlike readProperty, the name is used as given, not hashed, and the file lives under the
		// des directory instead of the times directory.
		String uri_path = DiskCache.getDesDir() + fileName;

		File file = new File(uri_path);
		if (!file.exists())
			return null;
		else {

			properties = new Properties(); // 创建空的Properties数据对象
			// A file that exists but cannot be read still yields a Properties object, possibly
			// empty, rather than null.
			try {
				InputStream inputStream = new FileInputStream(file);
				properties.load(inputStream);// 读取出来的文件保存到Properties数据对象中
				inputStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		return properties;
	}

	/**
	 * 保存Properties中所有数据对(key==value) 到指定的fileName文件里面。
	 * 
	 * @param fileName
	 * @param properties
	 */
	public static void saveProperties(String fileName, Properties properties) {
		// Merge order is existing file entries first, then the caller's entries, so a key present
		// in both keeps the caller's value and keys on disk that were not passed are kept.
		Map temp = new HashMap();

		String uri_path = DiskCache.getDesDir() + fileName;

		// 获取文件里面的内容，依次保存到临时map中
		Properties p = loadProperties(fileName);
		if (p != null) {
			Iterator it = p.keySet().iterator();
			while (it.hasNext()) {
				String key = (String) it.next();
				// Values are cast to String, so a non-String value in the file or in the argument
				// throws ClassCastException, which is not caught.
				temp.put(key, (String) p.get(key));
			}
		}
		// 将需要保存数据的依次保存到临时map中， 此处未做唯一性判断。
		Iterator it = properties.keySet().iterator();
		while (it.hasNext()) {
			String key = (String) it.next();
			temp.put(key, (String) properties.get(key));
		}

		// Opening with append set to false truncates the file, so the merged set replaces the
		// whole file content.
		try {
			// 关联文件输出流
			FileOutputStream fos = new FileOutputStream(uri_path, false);

			Properties merged = new Properties();

			merged.putAll(temp);// 准备要写入的所有数据

			// The empty comment string is written as a header line, followed by the timestamp line
			// that Properties.store always adds.
			merged.store(fos, ""); // 最终写入文件的方法
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void deleteExpiredFiles() {
		String path = DiskCache.getTimesDir();
		// With no mounted external storage the directory is empty and nothing is deleted.
		if(DRUtil.isEmpty(path)){
			return;
		}
		File dir = new File(path);
		if (dir.isDirectory()) {
			File[] fileList = dir.listFiles();
			for (File item : fileList) {
				long last = item.lastModified();
				long current = System.currentTimeMillis();
				// Age is measured from the last modification time; for example, if the limit is
				// 1000 ms, a file written 1500 ms ago is deleted. writeProperty rewrites the whole
				// file, which resets its age.
				if ((current - last) > AppConfig.CACHE_EXPIRE_TIME) {
					item.delete();
				}
			}
		}
	}

	//持久化存储保存数据
	public final synchronized String getPreference(Context context, String key) {
		// With no context an empty string is returned, the same result as a missing key.
		if (context == null) {
			return "";
		}
		// All three preference methods share this one private preferences file.
		SharedPreferences sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);

		return sharedPreferences.getString(key, "");
	}

	public final synchronized void putPreference(Context context, String key, String value) {
		if (context != null) {
			SharedPreferences sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString(key, value);

			// Below API 9 apply does not exist, so commit writes synchronously; from API 9 on,
			// apply writes in the background.
			if (Build.VERSION.SDK_INT < 9) {
				editor.commit();
			} else {
				editor.apply();
			}
		}
	}

	public final void writeProperty(String filename, String key, String value) {

		// Uses the same hashed naming as readProperty, so values written here are read back there
		// and also age out through deleteExpiredFiles.
		String des_path = DiskCache.getTimesDir() + Md5Utils.md5Hex(filename);

		Properties properties = new Properties();

		try {
			if (DiskCache.fileExists(des_path)) {
				InputStream inputStream = new FileInputStream(des_path);
				properties.load(inputStream);// 保留文件里已有的数据
				inputStream.close();
			}

			// The output stream is opened only after loading, since opening it truncates the file.
			OutputStream outputStream = new FileOutputStream(des_path);

			// setProperty throws NullPointerException for a null key or value, which the
			// IOException handler does not catch.
			properties.setProperty(key, value);

			properties.store(outputStream, "author: examplesoft");

			outputStream.close();
		} catch (IOException e) {
			Logger.error("写入文件失败" + e);
		}
	}

	/**
	 * 删除
	 * 
	 * @param context
	 * @param key
	 */
	public final synchronized void removePreference(Context context, String key) {

		// Unlike getPreference and putPreference there is no null check, so the context must not
		// be null.
		SharedPreferences sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.remove(key);

		if (Build.VERSION.SDK_INT < 9) {
			editor.commit();
		} else {
			editor.apply();
		}

	}

}
