package com.daldarix.upsdk.rice.os.download;

import android.content.Context;

/**
 * 积分墙广告列表加载回调
 */
public interface AppSummaryDataInterface {

	void onLoadAppSumDataSuccess(Context context, AppSummaryObjectList list);

	void onLoadAppSumDataFailed();

	void onLoadAppSumDataFailedWithErrorCode(int errorCode);
}
