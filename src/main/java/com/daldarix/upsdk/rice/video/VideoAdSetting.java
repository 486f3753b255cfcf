package com.daldarix.upsdk.rice.video;

import android.view.View;

public class VideoAdSetting {

	private VideoAdManager adManager;

	public VideoAdSetting(VideoAdManager adManager) {
		this.adManager = adManager;
	}

	/**
	 * 设置全屏展示是否显示弹层
	 * 
	 * @param showInDialog
	 *            true为显示，false为不显示
	 * @return VideoAdSetting
	 */
	public VideoAdSetting setShowInDialog(boolean showInDialog) {
		VideoSettings.showInDialog = showInDialog;
		return this;
	}

	/**
	 * 点击视频展示的提示语
	 * 
	 * @param str
	 *            字符串型提示语
	 * @return VideoAdSetting
	 */
	public VideoAdSetting setExtendTips(String str) {
		VideoSettings.extendTips = str;
		return this;
	}

	/**
	 * 设置视频缓冲时间
	 * 
	 * @param videoLoadTimeout
	 *            缓冲时间
	 * @return VideoAdSetting
	 */
	public VideoAdSetting setVideoLoadTimeoutTime(int videoLoadTimeout) {
		VideoSettings.videoLoadTimeout = videoLoadTimeout;
		return this;
	}

	/**
	 * 设置关闭按钮图标
	 * 
	 * @param closeBtnImagePath
	 *            图标路径
	 * @return VideoAdSetting
	 */
	public VideoAdSetting setCloseBtnImage(String closeBtnImagePath) {
		VideoSettings.closeBtnImagePath = closeBtnImagePath;
		return this;
	}

	/**
	 * 设置加载图图标
	 * 
	 * @param loadingLogoPath
	 *            主图标路径
	 * @param loadingSubLogoPath
	 *            副标路径
	 * @return VideoAdSetting
	 */
	public VideoAdSetting setLoadingLogo(String loadingLogoPath,
			String loadingSubLogoPath) {
		VideoSettings.loadingLogoPath = loadingLogoPath;
		VideoSettings.loadingSubLogoPath = loadingSubLogoPath;
		return this;
	}

	/**
	 * 设置关闭按钮点击事件
	 * 
	 * @param onClickListener
	 *            关闭按钮的点击事件
	 * @return VideoAdSetting
	 */
	public VideoAdSetting setCloseListener(View.OnClickListener onClickListener) {
		VideoSettings.closeListener = onClickListener;
		return this;
	}

	/**
	 * 用户中断播放时的提示语
	 * 
	 * @param str
	 *            提示语
	 * @return VideoAdSetting
	 */
	public VideoAdSetting setInterruptsTips(String str) {
		adManager.interruptsTips = str;
		return this;
	}

	/**
	 * 设置视频加载失败是否提示
	 * 
	 * @param showErrorTips
	 *            true 为提示，false为不提示
	 * @return VideoAdSetting
	 */
	public VideoAdSetting setShowErrorTips(boolean showErrorTips) {
		VideoSettings.showErrorTips = showErrorTips;
		return this;
	}

	/**
	 * 设置是否展示是否退出提示
	 * 
	 * @param showExitDialog
	 *            true 为显示，false 为不显示
	 * @return VideoAdSetting
	 */
	public VideoAdSetting setShowExitDialog(boolean showExitDialog) {
		VideoSettings.showExitDialog = showExitDialog;
		return this;
	}

	/**
	 * 设置控制器是否展示
	 * 
	 * @param hideControlBar
	 *            true 为隐藏，false 为不隐藏
	 * @return VideoAdSetting
	 */
	public VideoAdSetting setHideControlBar(boolean hideControlBar) {
		VideoSettings.hideControlBar = hideControlBar;
		return this;
	}

	/**
	 * 设置横竖屏切换动画
	 * 
	 * @param orientationAnimation
	 *            true为动画， false为不动画
	 * @return VideoAdSetting
	 */
	public VideoAdSetting setOpenOrientationAnimation(boolean orientationAnimation) {
		VideoSettings.orientationAnimation = orientationAnimation;
		return this;
	}

}
