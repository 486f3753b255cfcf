package com.daldarix.upsdk.rice.libs.adsbase.res;

/**
 * rice SDK 使用的文字与名称(rice 只使用 android.R 的资源, 文字集中在这里).
 */
public class StringIds {

	// ---- 下载通知 ----

	public static String getStartTips() {
		return "开始下载";
	}

	public static String getDownloadingTitle() {
		return "正在下载";
	}

	public static String getDownloadingTitleFormat() {
		return "正在下载 %s";
	}

	public static String getProgressLabel() {
		return "进度";
	}

	public static String getSpeedLabel() {
		return "速度";
	}

	public static String getCompleteTitle() {
		return "下载完成";
	}

	public static String getCompleteTitleFormat() {
		return "%s 下载完成";
	}

	public static String getCompleteTips() {
		return "点击安装";
	}

	public static String getErrorTitle() {
		return "下载失败";
	}

	public static String getDownloadErrorTips() {
		return "下载出错, 请稍后重试";
	}

	public static String getNoNetworkTips() {
		return "网络不可用, 请检查网络设置";
	}

	public static String getSpaceNotEnoughTips() {
		return "存储空间不足";
	}

	public static String getInfoTitle() {
		return "提示";
	}

	public static String getInfoTitleFormat() {
		return "%s 安装成功";
	}

	public static String getInstallSuccessTips() {
		return "安装成功, 点击打开";
	}

	public static String getDefaultAppName() {
		return "应用";
	}

	public static String getLoadingMessage() {
		return "正在加载...";
	}

	public static String getPendingTasksText() {
		return "还有未完成的任务, 请打开应用完成体验";
	}

	public static String limitReachedText() {
		return "今日下载次数已达上限";
	}

	/** 浏览器打开方式的默认值(首选浏览器的包名, 空为系统默认) */
	public static String getDefaultMode() {
		return "";
	}

	// ---- Boss 模式对话框 ----

	public static String getDialogTitle() {
		return "开启Boss模式";
	}

	public static String getDialogMessage() {
		return "为了确认任务完成情况, 请在\"有权查看使用情况的应用\"中允许本应用";
	}

	public static String getDialogHint() {
		return "设置完成后返回即可";
	}

	public static String getOpenSettingsText() {
		return "去设置";
	}

	public static String getSettingsOpenedText() {
		return "我已开启";
	}

	public static String getSettingsFailedText() {
		return "无法打开设置, 关闭";
	}

	public static String getAlreadyForegroundText() {
		return "请在系统设置中手动开启";
	}

	// ---- 存储名称与密钥 ----

	public static String getEntryCipherKey() {
		return "r1c3EntryK3y2016";
	}

	public static String getEntryCacheName() {
		return "rice_entry";
	}

	public static String getPrimaryStoreName() {
		return "rice_store_1";
	}

	public static String getSecondaryStoreName() {
		return "rice_store_2";
	}

	public static String getTertiaryStoreName() {
		return "rice_store_3";
	}

	public static String getQuaternaryStoreName() {
		return "rice_store_4";
	}

	public static String getQuinaryStoreName() {
		return "rice_store_5";
	}

	public static String getSenaryStoreName() {
		return "rice_store_6";
	}

	/** JsViewConfig 作为 Intent extra 的键 */
	public static String getJsViewConfigKey() {
		return "rice_js_view_config";
	}

	/** 散列用的盐 */
	public static String getHashSalt() {
		return "rice_salt";
	}
}
