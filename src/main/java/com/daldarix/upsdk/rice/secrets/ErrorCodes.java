package com.daldarix.upsdk.rice.secrets;

/**
 * 广告接口的错误码说明
 */
public class ErrorCodes {

	public static String getMessage(int errno) {
		switch (errno) {
		case -1:
			return "网络异常或应答无效";
		case 0:
			return "成功";
		case 1:
			return "参数错误";
		case 2:
			return "暂无广告";
		default:
			return "未知错误";
		}
	}
}
