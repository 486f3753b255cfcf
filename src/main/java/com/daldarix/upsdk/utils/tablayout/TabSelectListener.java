package com.daldarix.upsdk.utils.tablayout;

/**
 * 标签点击回调
 */
public interface TabSelectListener {

	void onTabSelect(int position);

	void onTabReselect(int position);
}
