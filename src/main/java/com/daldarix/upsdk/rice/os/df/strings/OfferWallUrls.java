package com.daldarix.upsdk.rice.os.df.strings;

/**
 * 积分墙服务器地址
 */
public class OfferWallUrls {

	private static final String HOST = "http://" + "api.rice-sdk" + ".example";

	/**
	 * 广告详情数据地址（其后接 /详情路径.js）
	 */
	public static String getDetailUrl() {
		return "http://" + "cdn.rice-sdk" + ".example" + "/detail";
	}

	/**
	 * 积分墙广告列表地址
	 */
	public static String getAdListUrl() {
		return HOST + "/v1/offers";
	}

	/**
	 * 效果上报地址（点击、下载、安装）
	 */
	public static String getReportUrl() {
		return HOST + "/v1/report";
	}

	/**
	 * 分享广告列表地址
	 */
	public static String getShareAdListUrl() {
		return HOST + "/v1/share";
	}
}
