package com.daldarix.upsdk.rice.libs.adsbase.js.jsbridge;

import android.content.Context;
import android.graphics.Bitmap;

import com.daldarix.upsdk.rice.libs.core.app.AppUtils;
import com.daldarix.upsdk.rice.libs.adsbase.download.image.ImageLoadListener;
import com.daldarix.upsdk.rice.libs.core.util.JsonUtils;
import com.daldarix.upsdk.rice.libs.adsbase.download.image.ImageLoader;
import com.daldarix.upsdk.rice.libs.adsbase.res.StringIds;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.factory.JsonProvider;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.JsBridge;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.ParamBridgeHandler;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.TaskRunner;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsPayload;

import org.json.JSONObject;

public final class ImageLoadHandler extends ParamBridgeHandler implements ImageLoadListener {
	
	private String packageName;
	private String imageUrl;
	private String targetUrl;
	private Context context;

	@Override
	protected JSONObject buildJsonWith(JsBridge bridge, TaskRunner taskRunner, JSONObject param)
	{
		JSONObject ret = null;

		try
		{
			if (bridge == null)
				ret = buildErrorJson(3);
			else
			{
				this.context = bridge.getAppContext();
				if (context == null)
					ret = buildErrorJson(3);
				else
				{

					int appType = JsonUtils.getInt(param, "appType", 0);

					if (appType == 3 && factory != null)
					{
						JsonProvider provider = factory.create(3, 5, 3, bridge, taskRunner, param);
						if (provider != null)
							return provider.toJson();
					}
					if((appType == 1 || appType == 2|| appType == 24) && factory != null){
						JsonProvider provider = factory.create(2, 5, 3, bridge, taskRunner, param);
						if (provider != null)
							return provider.toJson();
					}

					String url = JsonUtils.getString(param, "url", (String)null);
					if (url == null)
						ret = buildErrorJson(2);
					else
					{

						int method = JsonUtils.getInt(param, "method", 1);

						if (method != 0 && method != 1 && method != 2)
						{
							ret = buildErrorJson(2);
							return ret;
						}

						int backColor = JsonUtils.getInt(param, "backColor", 0);

						JsPayload payload = new JsPayload();
						
						try {
							JSONObject payloadJSONInfo = JsonUtils.getJSONObject(param, "payload", (JSONObject)null);
							if(payloadJSONInfo != null){
								String appId = JsonUtils.getString(payloadJSONInfo, "appId", (String)null);
								String cToken = JsonUtils.getString(payloadJSONInfo, "token", (String)null);
								String plugId = JsonUtils.getString(payloadJSONInfo, "plugId", (String)null);
								String registrationId = JsonUtils.getString(payloadJSONInfo, "registrationId", (String)null);
								payload.setAppId(appId);
								payload.setToken(cToken);
								payload.setPlugId(plugId);
								payload.setRegistrationId(registrationId);
								payload.setCode(appType);
							}
						} catch (Throwable e) {
						}
						
						int loadtype = JsonUtils.getInt(param, "loadtype", 0);
						
						packageName = JsonUtils.getString(param, "packageName", "");
						imageUrl = JsonUtils.getString(param, "imageUrl", "");
						targetUrl = url.replace("#Intent;action=android.intent.action.VIEW;end", "");

						if (loadtype == 1) {
							try {
								ImageLoader.getInstance(context).addListener(this);
								ImageLoader.getInstance(context).load(imageUrl);
							} catch (Exception e) {
							}
						}

						boolean showFlag = false;

						switch (method)
						{
							case 0:
								if (!param.isNull("backColor"))
									showFlag = AppUtils.openUrlWithColor(context, url, backColor);
								else
									showFlag = AppUtils.openUrl(context, url);
								break;
							case 1:
								showFlag = AppUtils.openUrlInApp(context, url, backColor);
								break;
							case 2:
								String bwMode = JsonUtils.getString(param, "mode", StringIds.getDefaultMode());
								showFlag = AppUtils.openUrlInBrowser(context, url, backColor, bwMode);
								break;
						}
						
						try {
							if(showFlag && payload.isComplete()){
								bridge.reportStats(4, payload);
							}
						} catch (Throwable e) {
						}

						ret = buildErrorJson(0);
						JSONObject message = new JSONObject();
						JsonUtils.putInt(message, "opened", showFlag ? 1 : 0);
						JsonUtils.putJSONObject(ret, "data", message);
					}

				}
			}
		}
		catch (Throwable e)
		{
			ret = null;
		}

		return ret;
	}

	@Override
	public void onImageLoaded(String imageUrl, Bitmap bitmap) {
		try {
			if (this.imageUrl != null && context != null) {
				if (this.imageUrl.equals(imageUrl)) {
					AppUtils.createShortcut(context, packageName, targetUrl, bitmap);
					ImageLoader.getInstance(context).removeListener(this);
				}
			}
		} catch (Throwable e) {
		}
	}

	@Override
	public void onImageFailed(String imageUrl) {
		try {
			if (this.imageUrl != null && this.imageUrl.equals(imageUrl) && context != null) {
				ImageLoader.getInstance(context).removeListener(this);
			}
		} catch (Throwable e) {
		}
	}
}
