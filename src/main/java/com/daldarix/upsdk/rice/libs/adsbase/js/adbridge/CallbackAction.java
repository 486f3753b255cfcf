/*
 * Forwards a script click to the inherited listener when it is an ExchangeClickListener, passing
 * slotId, loadAdType, refer and sourceTag from the request. With no listener, or one of any other
 * type, the reply is code 4.
 */
package com.daldarix.upsdk.rice.libs.adsbase.js.adbridge;

import com.daldarix.upsdk.rice.libs.core.util.JsonUtils;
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
			// listener is inherited from ParamBridgeHandler
			if (listener == null)  {
				result = buildErrorJson(4);
			} else {
				if (listener instanceof ExchangeClickListener) {
					// Missing keys are passed on as null; nothing is validated before the call.
					String slotId  = JsonUtils.optString(json, "slotId", null);
					String loadAdType = JsonUtils.optString(json, "loadAdType", null);
					String refer = JsonUtils.optString(json, "refer", null);
					String sourceTag = JsonUtils.optString(json, "sourceTag", null);
					
					((ExchangeClickListener)listener).onExchangeClick(slotId, loadAdType, refer, sourceTag);
					
					result = buildErrorJson(0);
				} else {
					result = buildErrorJson(4);
				}
			}
		} catch (Throwable e) {
		}
		// Null if the listener call or building the reply throws.
		return result;
	}
}
