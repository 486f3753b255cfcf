package com.daldarix.upsdk.rice.os.config;

/**
 * 资源包服务的地址
 */
public class UrlConfig {

	public static String getAssetUpdateUrl() {
		return "http://api.rice-sdk.example/v1/assets/update";
	}
}
