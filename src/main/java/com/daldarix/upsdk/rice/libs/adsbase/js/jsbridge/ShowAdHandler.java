package com.daldarix.upsdk.rice.libs.adsbase.js.jsbridge;

import android.content.Context;

import com.daldarix.upsdk.rice.libs.core.util.JsonUtils;
import com.daldarix.upsdk.utils.device.StringUtils;
import com.daldarix.upsdk.rice.libs.adsbase.ad.model.AppInfo;
import com.daldarix.upsdk.rice.libs.adsbase.ad.model.AdDisplayInfo;
import com.daldarix.upsdk.rice.libs.adsbase.ad.model.AdInfo;
import com.daldarix.upsdk.rice.libs.adsbase.ad.model.AdReportInfo;
import com.daldarix.upsdk.rice.libs.adsbase.ad.model.AdRuntimeInfo;
import com.daldarix.upsdk.rice.libs.adsbase.js.ResultCode;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.factory.JsonProvider;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.JsBridge;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.ParamBridgeHandler;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.TaskRunner;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsCallbackItem;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsPayload;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsPrefsHelper;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsRequestInfo;

import org.json.JSONObject;

public final class ShowAdHandler extends ParamBridgeHandler {
	
	private Context context;

	@Override
	protected JSONObject buildJsonWith(JsBridge bridge, TaskRunner taskRunner, JSONObject param)
	{
		JSONObject ret = null;

		try
		{
			if (bridge == null)
				return ret;

			Context context = bridge.getAppContext();
						
			if (context == null)
				return ret;

			this.context = context;
			
			JSONObject adInfo = JsonUtils.getJSONObject(param, "ad", (JSONObject)null);

			if (adInfo == null)
			{
				ret = buildErrorJson(2);
				return ret;
			}

			int appType = JsonUtils.getInt(adInfo, "appType", 0);

			if (appType == 3 && factory != null)
			{
				JsonProvider provider = factory.create(3, 5, 2, bridge, taskRunner, param);
				if (provider != null)
					return provider.toJson();
			}
			if((appType == 1 || appType == 2|| appType == 24) && factory != null){
				JsonProvider provider = factory.create(2, 5, 2, bridge, taskRunner, param);
				if (provider != null)
					return provider.toJson();
			}
			
			JSONObject cb = JsonUtils.getJSONObject(param, "cb", (JSONObject)null);
			String rd_head;
			String callbackIdString;
			String callbackInfo;
			if (cb != null)
			{
				rd_head = JsonUtils.getString(cb, "head", (String)null);
				
				try {
					callbackIdString = String.valueOf(JsonUtils.getLong(cb, "id", 0L));
				} catch (Exception e) {
					// the id may also come as a plain string
					callbackIdString = JsonUtils.getString(cb, "id", "");
				}
				
				callbackInfo = JsonUtils.getString(cb, "info", (String)null);
				int rd_back = JsonUtils.getInt(cb, "back", 0);
				
				if(rd_back == 1 && callbackInfo != null){
					String[]  temp = callbackInfo.split(",");
					StringBuilder sb = new StringBuilder();
					
					for (String item : temp) {
						String callbackKey = JsPrefsHelper.readString(context, appType);
						sb.append(StringUtils.getPrefix()).append(callbackKey).append(item);
					}
					
					callbackInfo = sb.toString();
					
				}
				
			}
			else
			{
				rd_head = null;
				callbackIdString = "0";
				callbackInfo = null;
			}
			
			
			JsPayload payload = null;
			JSONObject payloadJSONInfo = JsonUtils.getJSONObject(param, "payload", (JSONObject)null);
			if(payloadJSONInfo != null){
				payload = new JsPayload();
				payload.setAppId(JsonUtils.getString(payloadJSONInfo, "appId", (String)null));
				payload.setToken(JsonUtils.getString(payloadJSONInfo, "token", (String)null));
				payload.setPlugId(JsonUtils.getString(payloadJSONInfo, "plugId", (String)null));
				payload.setRegistrationId(JsonUtils.getString(payloadJSONInfo, "registrationId", (String)null));
				JSONObject extra = JsonUtils.getJSONObject(payloadJSONInfo, "extra", (JSONObject)null);
				if(extra != null){
					payload.setExtra(extra);
				}
			}
			if(!StringUtils.isEmpty(new String[]{rd_head}) && StringUtils.isEmpty(new String[]{callbackInfo})){
				ret = buildErrorJson(2);
				return ret;
			}
			
			String ad_idString =  String.valueOf(JsonUtils.getInt(adInfo, "id", 0));
			if ("0".equals(ad_idString))
				ad_idString = JsonUtils.getString(adInfo, "id", "");
			if (StringUtils.isEmpty(new String[]{ad_idString}) || "0".equals(ad_idString))
			{
				ret = buildErrorJson(2);
				return ret;
			}
			
			if(payload != null){
				payload.setCode(appType);
			}
			
			String package_name = JsonUtils.getString(adInfo, "package", (String)null);
			if (package_name == null)
			{
				ret = buildErrorJson(2);
				return ret;
			}

			String main_app_url = JsonUtils.getString(adInfo, "appUrl", (String)null);
			if (main_app_url == null)
			{
				ret = buildErrorJson(2);
				return ret;
			}

			int runtime = JsonUtils.getInt(adInfo, "runtime", 0);
			boolean has_pixel = (JsonUtils.getInt(adInfo, "hasPixel", 1) == 1);

			String pixel_url = JsonUtils.getString(adInfo, "pixelUrl", (String)null);
			if (pixel_url == null)
			{
				ret = buildErrorJson(2);
				return ret;
			}

			String adpkg_url = JsonUtils.getString(adInfo, "adPkgUrl", (String)null);
			String js_for_startapp = JsonUtils.getString(adInfo, "startAppJs", (String)null);
			int js_version = JsonUtils.getInt(adInfo, "jsVersion", 0);

			String js_url = JsonUtils.getString(adInfo, "jsUrl", (String)null);

			int inapp_status = JsonUtils.getInt(adInfo, "inAppStatus", -1);
			boolean isPopup = (JsonUtils.getInt(adInfo, "popup", 1) == 1);
			String ad_tittle = JsonUtils.getString(adInfo, "title", (String)null);
			String ad_content = JsonUtils.getString(adInfo, "content", (String)null);
			String ad_iconurl = JsonUtils.getString(adInfo, "iconUrl", (String)null);
			boolean showInAppAccurate = JsonUtils.getBoolean(adInfo, "showInAppAccurate", true);
			int ad_delay_seconds = JsonUtils.getInt(adInfo, "delaySeconds", 0);
			String aid = JsonUtils.getString(adInfo, "aid", "");

			String inAppWebItems = JsonUtils.getString(adInfo, "inAppWebItems", "");
			AdInfo interstitialAdData = new AdInfo(ad_idString, appType);
			AppInfo mainInfo = new AppInfo();
			mainInfo.setPackageName(package_name);
			mainInfo.setAppUrl(main_app_url);
			mainInfo.setIconUrl(ad_iconurl);
			interstitialAdData.setAppInfo(mainInfo);
			AdDisplayInfo jsInfo = new AdDisplayInfo();
			jsInfo.setContent(ad_content);
			interstitialAdData.setDisplayInfo(jsInfo);
			AdRuntimeInfo runtimeInfo = new AdRuntimeInfo();
			runtimeInfo.setPixelUrl(pixel_url);
			runtimeInfo.setAdPackageUrl(adpkg_url);
			runtimeInfo.setJsVersion(js_version);
			runtimeInfo.setRuntime(runtime);
			interstitialAdData.setRuntimeInfo(runtimeInfo);
			AdReportInfo reportInfo = new AdReportInfo();
			reportInfo.setHasPixel(has_pixel);
			interstitialAdData.setReportInfo(reportInfo);
			reportInfo.init(context, main_app_url);
			JsRequestInfo requestInfo = new JsRequestInfo();
			requestInfo.setAdInfo(interstitialAdData);
			requestInfo.setInAppStatus(inapp_status);
			requestInfo.setStartAppJs(js_for_startapp);
			requestInfo.setAid(aid);
			requestInfo.setJsUrl(js_url);
			requestInfo.setPopup(isPopup);
			requestInfo.setTitle(ad_tittle);
			requestInfo.setShowInAppAccurate(showInAppAccurate);
			requestInfo.setDelayMillis((long) (ad_delay_seconds * 1000));
			requestInfo.setInAppWebItems(inAppWebItems);
			
			if(payload != null && payload.isComplete()){
				requestInfo.setPayload(payload);
			}

			ResultCode code = bridge.loadAd(requestInfo, StringUtils.isEmpty(new String[] { rd_head }) ? null : new JsCallbackItem(callbackIdString, rd_head, callbackInfo));

			switch (code)
			{
				case Success:

					ret = buildErrorJson(0);
					break;
				case UnSupport:

					ret = buildErrorJson(4);
					break;
				default:

					ret = buildErrorJson(3);
					break;

			}
		}
		catch (Throwable e)
		{
			;
		}

		return ret;
	}
}
