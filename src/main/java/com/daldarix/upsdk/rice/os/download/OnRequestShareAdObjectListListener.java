package com.daldarix.upsdk.rice.os.download;

import android.content.Context;

public interface OnRequestShareAdObjectListListener {

	/**
	 * 下载广告失败
	 */
	void onRequestShareAdFailed();

	/**
	 * 下载广告遇到错误
	 * 
	 * @param errorCode
	 *            错误代码
	 */
	void onRequestShareAdFailedWithErrorCode(int errorCode);

	/**
	 * 下载广告成功
	 * 
	 * @param context
	 * @param shareAdObjectList
	 *            展示广告列表
	 */
	void onRequestShareAdSuccessed(Context context, ShareAdObjectList shareAdObjectList);

}
