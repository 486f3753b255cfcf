package com.daldarix.upsdk.rice.os.download;

import android.content.Context;

@Deprecated
public interface SignInInterface {

	/**
	 * 签到失败
	 * 
	 * @param context
	 * @param errorCode
	 *            错误码
	 * @param hasSigned
	 *            是否签到过
	 */
	@Deprecated
	void signInFailed(Context context, int errorCode, int hasSigned);

	/**
	 * 签到成功
	 * 
	 * @param context
	 */
	@Deprecated
	void signInSuccess(Context context);

}
