package com.sellevo.dr.http;

/**
 * 接口回调函数
 * 不需要onError的话实现该接口
 * 需要onError的话实现ErrorCallback
 *
 */
public interface DRCallback {
	/**
	 * 回调函数
	 *
	 * @param resultStr 回调数据
	 */
	void callback(String resultStr);
}
