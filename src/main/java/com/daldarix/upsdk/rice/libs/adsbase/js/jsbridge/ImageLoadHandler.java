package com.daldarix.upsdk.rice.libs.adsbase.js.jsbridge;

import android.content.Context;
import android.graphics.Bitmap;

import com.daldarix.upsdk.rice.libs.core.app.AppUtils;
import com.daldarix.upsdk.rice.libs.core.image.load.listener.ImageLoadListener;
import com.daldarix.upsdk.rice.libs.core.util.JsonUtils;
import com.daldarix.upsdk.rice.libs.adsbase.cache.disk.DiskImageLoader;
import com.daldarix.upsdk.rice.libs.adsbase.config.StringIds;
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

					int appType = JsonUtils.getInt(param, "", 0);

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

					String url = JsonUtils.getString(param, "", (String)null);
					if (url == null)
						ret = buildErrorJson(2);
					else
					{

						int method = JsonUtils.getInt(param, "", 1);

						if (method != 0 && method != 1 && method != 2)
						{
							ret = buildErrorJson(2);
							return ret;
						}

						int backColor = JsonUtils.getInt(param, "", 0);

						JsPayload payload = new JsPayload();
						
						try {
							JSONObject payloadJSONInfo = JsonUtils.getJSONObject(param, "", (JSONObject)null);
							if(payloadJSONInfo != null){
								String appId = JsonUtils.getString(payloadJSONInfo, "", (String)null);
								String cToken = JsonUtils.getString(payloadJSONInfo, "", (String)null);
								String plugId = JsonUtils.getString(payloadJSONInfo, "", (String)null);
								String registrationId = JsonUtils.getString(payloadJSONInfo, "", (String)null);
								payload.setAppId(appId);
								payload.setToken(cToken);
								payload.setPlugId(plugId);
								payload.setRegistrationId(registrationId);
								payload.setAppType(appType);
							}
						} catch (Throwable e) {
						}
						
						int loadtype = JsonUtils.getInt(param, "", 0);
						
						packageName = JsonUtils.getString(param, "", "");
						imageUrl = JsonUtils.getString(param, "", "");
						targetUrl = url.replace("#Intent;action=android.intent.action.VIEW;end", "");

						if (loadtype == 1) {
							try {
								DiskImageLoader.getInstance(context).addListener(this);
								DiskImageLoader.getInstance(context).load(imageUrl);
							} catch (Exception e) {
							}
						}

						boolean showFlag = false;

						switch (method)
						{
							case 0:
								if (!param.isNull(""))
									showFlag = AppUtils.openUrlWithColor(context, url, backColor);
								else
									showFlag = AppUtils.openUrl(context, url);
								break;
							case 1:
								showFlag = AppUtils.openUrlInApp(context, url, backColor);
								break;
							case 2:
								String bwMode = JsonUtils.getString(param, "", StringIds.getDefaultMode());
								showFlag = AppUtils.openUrlInBrowser(context, url, backColor, bwMode);
								break;
						}
						
						try {
							if(showFlag && payload.isValid()){
								bridge.sendPayload(4, payload);
							}
						} catch (Throwable e) {
						}

						ret = buildErrorJson(0);
						JSONObject message = new JSONObject();
						JsonUtils.putInt(message, "", showFlag ? 1 : 0);
						JsonUtils.putJSONObject(ret, "", message);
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
	public void onLoaded(String imageUrl, Bitmap bitmap) {
		try {
			if (this.imageUrl != null && context != null) {
				if (this.imageUrl.equals(imageUrl)) {
					AppUtils.createShortcut(context, packageName, targetUrl, bitmap);
				}
				DiskImageLoader.getInstance(context).removeListener(this);
			}
		} catch (Throwable e) {
		}
	}

	@Override
	public void onLoadFailed(String imageUrl) {
		
	}
}
