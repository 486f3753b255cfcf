package com.daldarix.upsdk.rice.libs.adsbase.js.call;

import com.daldarix.upsdk.rice.libs.adsbase.ui.widget.controller.AdController;

/**
 * 由 Js 桥接器控制的广告页面
 */
public interface JsCallPage extends AdController {

	boolean finishPage();

	void closePage();

	void setEditorText(String text);
}
