package com.daldarix.upsdk.rice.libs.adsbase.js.jsbridge;

import android.content.Context;

import com.daldarix.upsdk.rice.libs.core.app.AppUtils;
import com.daldarix.upsdk.rice.libs.core.app.IconInfo;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.JsBridge;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.SimpleBridgeHandler;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.TaskRunner;
import com.daldarix.upsdk.rice.libs.core.device.DeviceUtils;

import org.json.JSONObject;

public class DeviceInfoHandler extends SimpleBridgeHandler
{
	@Override
	protected JSONObject buildJson(JsBridge bridge, TaskRunner taskRunner)
	{
		JSONObject ret = null;

		try
		{
			if (bridge == null)
				ret = buildErrorJson(3);
			else
			{
				Context context = bridge.getAppContext();
				if (context == null)
					ret = buildErrorJson(3);
				else
				{

					ret = buildErrorJson(0);
					JSONObject map = new JSONObject();
					JSONObject app_msg = new JSONObject();
					app_msg.put("package", context.getPackageName());
					app_msg.put("versionName", DeviceUtils.getAppVersionName(context));
					app_msg.put("versionCode", DeviceUtils.getAppVersionCode(context));
					try
					{
						IconInfo iconInfo = AppUtils.getIconInfo(context, context.getPackageName());
						if (iconInfo != null)
							app_msg.put("icon", iconInfo.getIcon());
					}
					catch (Throwable e)
					{
						;
					}
					map.put("app", app_msg);

					JSONObject phone_msg = new JSONObject();
					phone_msg.put("deviceId", DeviceUtils.getDeviceId(context));
					phone_msg.put("model", DeviceUtils.getDeviceModel(context));
					map.put("phone", phone_msg);

					ret.put("data", map);
				}
			}
		}
		catch (Throwable e)
		{
			ret = null;
		}
		return ret;
	}
}
