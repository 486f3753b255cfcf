package com.daldarix.upsdk.rice.libs.adsbase.widget;

/**
 * 底部导航栏的按钮事件
 */
public interface NavigationListener {

	void onBackClick();

	void onForwardClick();

	void onReloadClick();

	void onCloseClick();
}
