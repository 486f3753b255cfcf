package com.daldarix.upsdk.rice.os.df.strings;

/**
 * 积分墙的日志与提示文字
 */
public class DecryptedStrings {

	public static String getAppDetailRequestTag() {
		return "app_detail";
	}

	public static String getAppDetailNetworkErrorFormat() {
		return "网络异常，无法获取应用详情：%s";
	}

	public static String getInvalidAppDetailJsonMessage() {
		return "应用详情数据格式错误";
	}

	public static String getAppDetailLoadErrorMessage() {
		return "加载应用详情失败";
	}

	public static String getAppSummaryLoadErrorMessage() {
		return "加载积分墙列表失败";
	}

	public static String getShareAdRequestErrorMessage() {
		return "加载分享广告列表失败";
	}

	public static String apkUrlErrorLog() {
		return "广告 %d %s 没有下载地址";
	}

	public static String altUrlErrorLog() {
		return "广告 %d %s 没有备用下载地址";
	}

	public static String payloadErrorLog() {
		return "生成效果上报数据失败";
	}

	public static String nullDetailLog() {
		return "广告详情为空";
	}

	public static String clickErrorLog() {
		return "处理广告点击失败";
	}

	public static String getSplitterLine() {
		return "\n";
	}

	public static String getAdIdLabel() {
		return "广告ID：";
	}

	public static String getAdNameLabel() {
		return "广告名称：";
	}

	public static String getAdSloganLabel() {
		return "广告语：";
	}

	public static String getIconUrlLabel() {
		return "图标地址：";
	}

	public static String getPointsLabel() {
		return "积分：";
	}

	public static String getPointsUnitLabel() {
		return "积分单位：";
	}

	public static String getShareContentTypeLabel() {
		return "分享内容类型：";
	}

	public static String getShowContentLabel() {
		return "展示内容：";
	}

	public static String getTotalIncomeLabel() {
		return "总收益：";
	}

	public static String getBalanceShowCountLabel() {
		return "剩余展示次数：";
	}

	public static String getSharedStateLabel() {
		return "分享状态：";
	}
}
