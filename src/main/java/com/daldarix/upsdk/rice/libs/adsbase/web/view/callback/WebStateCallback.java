package com.daldarix.upsdk.rice.libs.adsbase.web.view.callback;

/**
 * 网页加载失败后，用户点击刷新
 */
public interface WebStateCallback {

	void onRefreshClick();
}
