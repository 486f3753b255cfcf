/*
 * Lists the operations that bridge handlers can ask of the host: media control, stats and event
 * reporting, ad loading, opening pages, dialogs or a browser, data queries, and page preparation
 * and start. The action methods return a ResultCode, while callAdApi and queryData return strings.
 * The getters expose the Activity, the application context and the width, height and duration
 * values.
 */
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
	public abstract ResultCode changeVolume(int type, int volume, float left);

	public abstract ResultCode reportStats(int type, JsPayload payload);

	public abstract ResultCode loadAd(JsRequestInfo info, JsCallbackItem callback);

	public abstract ResultCode openPage(JsViewConfig target);

	public abstract ResultCode startPage(JsConfigList configList);

	public abstract ResultCode openBrowser(JsScreenConfig config);

	public abstract ResultCode dispatchCommand(String action);

	public abstract ResultCode reportEvent(String event, String type, String desc, long timeline);

	public abstract String callAdApi(JsPayload payload);

	public abstract String queryData(String key, String arg);

	public abstract void setAdapter(AdController adapter);

	/**
	 * AdJsBridge returns Exception here when it has no Activity.
	 */
	public abstract ResultCode showDialog(JsScreenConfig config);

	public abstract ResultCode seekTo(int pos);

	public abstract Activity getActivity();

	public abstract Context getAppContext();

	public abstract ResultCode prepare();

	public abstract ResultCode start();

	public abstract int getWidth();

	public abstract int getHeight();

	public abstract int getDuration();
}
