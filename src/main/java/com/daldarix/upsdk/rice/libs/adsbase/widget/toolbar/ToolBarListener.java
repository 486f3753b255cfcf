package com.daldarix.upsdk.rice.libs.adsbase.widget.toolbar;

/**
 * 可由网页更新的工具条内容
 */
public interface ToolBarListener {

	void setPageTitle(CharSequence title);

	void setPointsUnit(CharSequence unit);

	void setPoints(String points);

	void setToolBarColor(int color);

	void setPointsVisibility(int visibility);
}
