package com.daldarix.upsdk.rice.libs.core.crypto;

import android.util.Base64;

/**
 * 把查询参数编码成一个可放进网址的值（URL 安全的 Base64）
 */
public class ParamEncoder {

	public static String encode(String params) {
		try {
			return Base64.encodeToString(params.getBytes("UTF-8"), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
		} catch (Throwable e) {
			return null;
		}
	}
}
