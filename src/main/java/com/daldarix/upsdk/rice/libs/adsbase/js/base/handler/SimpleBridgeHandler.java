/*
 * Base for handlers that ignore the parameter string and answer from buildJson alone; a null
 * result or a thrown error becomes error code 3.
 */
package com.daldarix.upsdk.rice.libs.adsbase.js.base.handler;

import org.json.JSONObject;

public abstract class SimpleBridgeHandler extends BaseBridgeHandler {
	protected abstract JSONObject buildJson(JsBridge bridge, TaskRunner runner);

	@Override
	public String handle(JsBridge bridge, TaskRunner callback, String param) {
		try {
			return toSafeString(buildJson(bridge, callback));
		} catch (Throwable t) {
		}
		return buildErrorString(3);
	}
}
