package com.daldarix.upsdk.rice.secrets;

/**
 * 插屏与视频广告的接口字段名和提示文字
 */
public class SecretStrings {

	public static String getKeyIdentifier() { return "id"; }
	public static String getKeyTitle() { return "title"; }
	public static String getKeyUrl() { return "url"; }
	public static String getKeyImage() { return "image"; }
	public static String getKeyVersion() { return "version"; }
	public static String getKeyFormat() { return "format"; }
	public static String getKeyTimeout() { return "timeout"; }
	public static String getKeyDelay() { return "delay"; }
	public static String getKeyInterval() { return "interval"; }
	public static String getKeyCount() { return "count"; }
	public static String getKeyLimit() { return "limit"; }
	public static String getKeyRate() { return "rate"; }
	public static String getKeyName() { return "name"; }
	public static String getKeyEnabled() { return "enabled"; }
	public static String getKeyExtra() { return "extra"; }

	public static String getKeyShow() { return "show"; }
	public static String getKeyType() { return "type"; }

	public static String getMsgSplashTimeout() { return "开屏广告加载超时"; }
	public static String getMsgLoadFailed() { return "插屏广告请求失败 %d %s"; }
	public static String getMsgLoadSucceeded() { return "插屏广告请求成功"; }

	public static String getCacheDirName() { return "spot"; }

	/** 视频广告点击/安装的统计名 */
	public static String getVideoEventName() { return "video_event"; }
}
