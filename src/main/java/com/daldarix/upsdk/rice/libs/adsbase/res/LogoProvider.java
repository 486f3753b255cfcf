package com.daldarix.upsdk.rice.libs.adsbase.res;

/**
 * 内置图片(Base64). 这里没有内置图片数据, 调用方在 null 时不显示图片.
 */
public class LogoProvider {

	/** 品牌标志 */
	public static String getLogoData() {
		return null;
	}

	/** 微信朋友圈图标 */
	public static String getMomentsLogo() {
		return null;
	}
}
