package com.daldarix.upsdk.rice.video;

import android.view.View;

/**
 * 视频广告的展示设置（由 VideoAdSetting 设置）
 */
public class VideoSettings {

	/** 横竖屏切换动画 */
	public static boolean orientationAnimation = false;
	/** 中断播放时显示退出提示 */
	public static boolean showExitDialog = true;
	/** 加载失败时提示 */
	public static boolean showErrorTips = true;
	/** 隐藏控制栏 */
	public static boolean hideControlBar = false;
	/** 全屏展示时显示弹层 */
	public static boolean showInDialog = false;
	/** 点击视频展示的提示语 */
	public static String extendTips = "";
	/** 关闭按钮图标 */
	public static String closeBtnImagePath;
	/** 加载图主图标、副图标 */
	public static String loadingLogoPath, loadingSubLogoPath;
	/** 视频缓冲时间（秒） */
	public static int videoLoadTimeout = 0;
	/** 关闭按钮点击事件 */
	public static View.OnClickListener closeListener;
}
