package com.sellevo.dr.http;

/**
 * 带错误回调的回调函数
 * 需要onError的话,实现该类
 *
 */
public interface ErrorCallback extends DRCallback {

	/**
	 * 错误回调
	 *
	 * @param requestId 请求id,-1标识请求失败
	 * @param e         异常
	 */
	void onError(int requestId, Throwable e);
}
