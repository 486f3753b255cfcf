/*
 * Finishes the bridge's activity and replies code 0 with a data object holding closed=1; a missing
 * bridge or activity gives code 3.
 */
package com.daldarix.upsdk.rice.libs.adsbase.js.adbridge;

import android.app.Activity;

import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.JsBridge;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.ParamBridgeHandler;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.TaskRunner;

import org.json.JSONObject;

public final class CloseActivityAction extends ParamBridgeHandler {

	@Override
	protected JSONObject buildJsonWith(JsBridge bridge, TaskRunner runner, JSONObject json) {
		JSONObject result = null;
		
		try {
			if (bridge == null) {
				result = buildErrorJson(3); 
			} else {
				Activity ac = bridge.getActivity();
				if (ac == null) {
					result = buildErrorJson(3);
				} else {
				   ac.finish();
				   result = buildErrorJson(0);
				   JSONObject data = new JSONObject();
				   data.put("closed", 1);
				   result.put("data", data);
				}
			}
		} catch (Throwable e) {
			// Any failure, even after finish has run, returns null rather than a partial reply.
			result = null;
		}
		return result;
	}
}
