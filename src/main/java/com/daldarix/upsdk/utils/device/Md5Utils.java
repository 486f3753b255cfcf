package com.daldarix.upsdk.utils.device;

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
		String ret = "";

		try {
			MessageDigest md = MessageDigest.getInstance("MD5");

			md.update(src.getBytes());

			byte b[] = md.digest();

			StringBuffer buf = new StringBuffer("");

			int i;

			for (int offset = 0; offset < b.length; offset++) {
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

}
