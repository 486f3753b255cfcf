package com.daldarix.upsdk.rice.libs.adsbase.js.base.handler;

import android.app.Activity;
import android.content.Context;

import com.daldarix.upsdk.rice.libs.adsbase.js.ResultCode;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsCallbackItem;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsConfigList;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsPayload;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsRequestInfo;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsScreenConfig;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsViewConfig;
import com.daldarix.upsdk.rice.libs.adsbase.ui.widget.controller.AdController;

public abstract interface JsBridge {
	public abstract ResultCode changeVolume(int paramInt1, int paramInt2, float paramFloat);

	public abstract ResultCode storeResource(int paramInt, JsPayload paramJsPayload);

	public abstract ResultCode loadAd(JsRequestInfo paramJsRequestInfo, JsCallbackItem paramJsCallbackItem);

	public abstract ResultCode openPage(JsViewConfig paramJsViewConfig);

	public abstract ResultCode startPage(JsConfigList paramJsConfigList);

	public abstract ResultCode openBrowser(JsScreenConfig paramJsScreenConfig);

	public abstract ResultCode dispatchCommand(String paramString);

	public abstract ResultCode reportEvent(String paramString1, String paramString2, String paramString3, long paramLong);

	public abstract String resolveFilePath(JsPayload paramJsPayload);

	public abstract String queryData(String paramString1, String paramString2);

	public abstract void setAdapter(AdController paramAdController);

	public abstract ResultCode showDialog(JsScreenConfig paramJsScreenConfig);

	public abstract ResultCode seekTo(int paramInt);

	public abstract Activity getActivity();

	public abstract Context getAppContext();

	public abstract ResultCode prepare();

	public abstract ResultCode start();

	public abstract int getWidth();

	public abstract int getHeight();

	public abstract int getDuration();
}
