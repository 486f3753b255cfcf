package com.daldarix.upsdk.rice.libs.adsbase.widget.refresh;

/**
 * 下拉刷新的监听器
 */
public interface OnRefreshListener {

	void onRefresh(RefreshLayout layout);

	/**
	 * @return true 表示已处理本次下拉
	 */
	boolean onPull(int x, int y, float offset);
}
