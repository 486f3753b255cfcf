/*
 * Computes MD5 digests as lowercase hex strings, either of a string's bytes or of a file's
 * contents. md5Hex hashes strings. hashString adds a null pass-through, and encode, toFileName and
 * getFileName all delegate to hashString. hashFile reads a file in chunks on its own and reports
 * failure as null.
 */
package com.daldarix.upsdk.utils.device;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

	/**
	 * 对字符串进行MD5加密（32位hex格式）
	 * 
	 * @param src
	 * @return
	 */
	public static String md5Hex(String src) {
		// This stays empty if the platform has no MD5 provider, so callers get "" rather than an
		// exception.
		String ret = "";

		try {
			MessageDigest md = MessageDigest.getInstance("MD5");

			// getBytes uses the platform default charset, so non-ASCII input can hash differently
			// where that default differs.
			md.update(src.getBytes());

			byte b[] = md.digest();

			StringBuffer buf = new StringBuffer("");

			int i;

			for (int offset = 0; offset < b.length; offset++) {
				// Java bytes are signed, so adding 256 turns -1 into 255 ("ff"). The zero pad
				// turns 10 into "0a". Each of the 16 digest bytes therefore yields two characters,
				// for 32 in total.
				i = b[offset];
				if (i < 0)
					i += 256;
				if (i < 16)
					buf.append("0");
				buf.append(Integer.toHexString(i));
			}

			ret = buf.toString();
		} catch (NoSuchAlgorithmException ex) {
		}

		return ret;
	}

	public static String hashString(String src) {
		return src == null ? null : md5Hex(src);
	}

	public static String encode(String src) {
		return hashString(src);
	}

	public static String toFileName(String src) {
		return hashString(src);
	}

	public static String getFileName(String url) {
		return hashString(url);
	}

	/**
	 * 文件的MD5（32位hex格式）, 出错返回null
	 */
	public static String hashFile(File file) {
		if (file == null || !file.isFile())
			return null;
		InputStream in = null;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			in = new FileInputStream(file);
			byte[] buf = new byte[8192];
			int n;
			// read returns -1 at end of file. The loop also stops on a zero-length read, and any
			// IO error goes to the catch and yields null.
			while ((n = in.read(buf)) > 0) {
				md.update(buf, 0, n);
			}
			StringBuilder sb = new StringBuilder();
			for (byte b : md.digest()) {
				// Masking with 0xff gives the same unsigned two-digit form as md5Hex, so both
				// methods produce the same hex for identical bytes.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
		}
	}

}
