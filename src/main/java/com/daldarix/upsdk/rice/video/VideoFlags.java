package com.daldarix.upsdk.rice.video;

/**
 * 视频播放方式与统计事件
 */
public class VideoFlags {

	/** 视频层放在窗口最上面 */
	public static boolean useZOrderOnTop = false;
	/** 点击 APK 广告：0 先看落地页，1 显示安装面板，2 直接下载 */
	public static int playMode = 0;
	public static int eventClick = 1;
	public static int eventInstall = 2;
}
