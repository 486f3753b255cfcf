package com.daldarix.upsdk.rice.os.download;

import android.content.Context;

/**
 * 积分墙广告详情加载回调
 */
public interface AppDetailDataInterface {

	void onLoadAppDetailDataSuccess(Context context, AppDetailObject detail);

	void onLoadAppDetailDataFailed();

	void onLoadAppDetailDataFailedWithErrorCode(int errorCode);
}
