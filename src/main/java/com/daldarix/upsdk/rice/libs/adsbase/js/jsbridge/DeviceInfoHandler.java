package com.daldarix.upsdk.rice.libs.adsbase.js.jsbridge;

import android.content.Context;

import com.daldarix.upsdk.rice.libs.core.app.AppInfoUtil;
import com.daldarix.upsdk.rice.libs.core.app.IconInfo;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.JsBridge;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.SimpleBridgeHandler;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.TaskRunner;
import com.daldarix.upsdk.rice.libs.system.device.DeviceIdProvider;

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
					app_msg.put("", context.getPackageName());
					app_msg.put("", DeviceIdProvider.getAppVersionName(context));
					app_msg.put("", DeviceIdProvider.getAppVersionCode(context));
					try
					{
						IconInfo iconInfo = AppInfoUtil.getIconInfo(context, context.getPackageName());
						if (iconInfo != null)
							app_msg.put("", iconInfo.getIcon());
					}
					catch (Throwable e)
					{
						;
					}
					map.put("", app_msg);

					JSONObject phone_msg = new JSONObject();
					phone_msg.put("".trim() + "", DeviceIdProvider.getDeviceId(context));
					phone_msg.put("", DeviceIdProvider.getDeviceModel(context));
					map.put("", phone_msg);

					ret.put("", map);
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
