package com.daldarix.upsdk.rice.libs.security.crypto;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 字符串加解密: AES(密钥取 key 的前 16 字节), 密文为 Base64. 出错返回 null.
 */
public class StringCrypto {

	private static SecretKeySpec keySpec(String key) throws Exception {
		byte[] k = new byte[16];
		byte[] src = key.getBytes("UTF-8");
		System.arraycopy(src, 0, k, 0, Math.min(src.length, k.length));
		return new SecretKeySpec(k, "AES");
	}

	public static String encrypt(String value, String key) {
		if (value == null || key == null) {
			return null;
		}
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, keySpec(key));
			return Base64.encodeToString(cipher.doFinal(value.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (Throwable e) {
			return null;
		}
	}

	public static String decrypt(String value, String key) {
		if (value == null || key == null) {
			return null;
		}
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, keySpec(key));
			return new String(cipher.doFinal(Base64.decode(value, Base64.NO_WRAP)), "UTF-8");
		} catch (Throwable e) {
			return null;
		}
	}
}
