package com.daldarix.upsdk.utils.view;

/**
 * 下拉刷新回调
 */
public interface RefreshListener {

	void onRefresh();
}
