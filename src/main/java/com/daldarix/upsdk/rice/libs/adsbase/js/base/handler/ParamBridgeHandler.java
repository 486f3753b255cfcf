/*
 * Base for handlers whose parameter string is a JSON object holding a nested "params" object; only
 * that inner object reaches buildJsonWith.
 */
package com.daldarix.upsdk.rice.libs.adsbase.js.base.handler;

import com.daldarix.upsdk.rice.libs.core.util.JsonUtils;

import org.json.JSONObject;

public abstract class ParamBridgeHandler extends BaseBridgeHandler {
	protected abstract JSONObject buildJsonWith(JsBridge bridge, TaskRunner runner, JSONObject json);

	@Override
	public String handle(JsBridge bridge, TaskRunner callback, String param) {
		try {
			// A null input, unparsable JSON or a missing "params" object each give error code 2,
			// and any thrown error gives code 3.
			if (param == null) {
				return buildErrorString(2);
			}
			JSONObject pjs = JsonUtils.parse(param);
			if (pjs == null) {
				return buildErrorString(2);
			}
			JSONObject json = JsonUtils.optJSONObject(pjs, "params", (JSONObject) null);
			if (json == null) {
				return buildErrorString(2);
			}
			return toSafeString(buildJsonWith(bridge, callback, json));
		} catch (Throwable t) {
		}
		return buildErrorString(3);
	}
}
