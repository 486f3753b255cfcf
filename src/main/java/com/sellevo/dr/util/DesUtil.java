package com.sellevo.dr.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES解密服务器返回的数据(Base64编码的DES/ECB/PKCS5Padding密文)
 */
public final class DesUtil {

    private DesUtil() {
    }

    public static String desDecrypt(String cipherText, String key) {
        try {
            DESKeySpec keySpec = new DESKeySpec(key.getBytes("UTF-8"));
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(keySpec));
            byte[] plain = cipher.doFinal(Base64.decode(cipherText.trim(), Base64.DEFAULT));
            return new String(plain, "UTF-8").trim();
        } catch (Exception e) {
            Logger.error("DES解密失败：" + e);
            return "";
        }
    }
}
