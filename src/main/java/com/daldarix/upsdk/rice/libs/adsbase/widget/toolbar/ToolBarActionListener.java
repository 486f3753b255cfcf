package com.daldarix.upsdk.rice.libs.adsbase.widget.toolbar;

/**
 * 工具条上的点击事件
 */
public interface ToolBarActionListener {

	void onPointsClick();

	void onMenuClick();
}
