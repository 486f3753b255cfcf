package com.daldarix.upsdk.rice.os.config;

/**
 * 资源包更新用到的名称
 */
public class SdkConfig {

	/** 更新接口的名称 */
	public static String getUpdateApiName() {
		return "assetUpdate";
	}

	/** 资源包校验失败的日志标记 */
	public static String getChecksumErrorTag() {
		return "asset_md5_mismatch";
	}

	/** 上次检查更新时间的存储键 */
	public static String getLastCheckKey() {
		return "asset_last_check";
	}
}
