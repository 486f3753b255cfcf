package com.daldarix.upsdk.rice.libs.adsbase.js.jsbridge;

import android.content.Context;

import com.daldarix.upsdk.rice.libs.core.app.AppUtils;
import com.daldarix.upsdk.rice.libs.core.util.JsonUtils;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.ParamBridgeHandler;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.JsBridge;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.TaskRunner;

import org.json.JSONObject;

public final class AppInstalledHandler extends ParamBridgeHandler
{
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
				Context context = bridge.getAppContext();
				if (context == null)
					ret = buildErrorJson(3);
				else
				{

					String pkg = JsonUtils.getString(param, "pkg", (String)null);
					if (pkg == null)
						ret = buildErrorJson(2);
					else
					{

						boolean isInstalled = AppUtils.isInstalled(context, pkg);

						ret = buildErrorJson(0);
						JSONObject message = new JSONObject();
						message.put("installed", isInstalled ? 1 : 0);
						ret.put("data", message);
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
}
