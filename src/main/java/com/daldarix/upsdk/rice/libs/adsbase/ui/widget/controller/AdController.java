package com.daldarix.upsdk.rice.libs.adsbase.ui.widget.controller;

/**
 * 广告页面的控制器: Js 桥接器通过它控制承载广告的页面(QDActivityA).
 */
public interface AdController {

	boolean loadPage(String url);

	boolean postPage(String url, byte[] postData);

	/** 清除页面的历史记录, 在重新加载之前调用 */
	boolean clearPageHistory();

	boolean prepare();

	boolean performAction(int type, int value, float ratio);
}
