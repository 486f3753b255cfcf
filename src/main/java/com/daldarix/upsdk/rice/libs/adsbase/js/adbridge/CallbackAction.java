package com.daldarix.upsdk.rice.libs.adsbase.js.adbridge;

import com.daldarix.upsdk.rice.libs.core.json.JsonUtils;
import com.daldarix.upsdk.rice.libs.adsbase.listener.exchange.ExchangeClickListener;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.JsBridge;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.ParamBridgeHandler;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.TaskRunner;

import org.json.JSONObject;

public class CallbackAction extends ParamBridgeHandler {
	@Override
	protected JSONObject buildJsonWith(JsBridge bridge, TaskRunner runner, JSONObject json) {
		JSONObject result = null;
		
		try {
			// clickListener is inherited from ParamBridgeHandler
			if (clickListener == null)  {
				result = buildErrorJson(4);
			} else {
				if (clickListener instanceof ExchangeClickListener) {
					String slotId  = JsonUtils.optString(json, "", null);
					String loadAdType = JsonUtils.optString(json, "", null);
					String refer = JsonUtils.optString(json, "", null);
					String sourceTag = JsonUtils.optString(json, "", null);
					
					((ExchangeClickListener)clickListener).onExchangeClick(slotId, loadAdType, refer, sourceTag);
					
					result = buildErrorJson(0);
				} else {
					result = buildErrorJson(4);
				}
			}
		} catch (Throwable e) {
		}
		return result;
	}
}
