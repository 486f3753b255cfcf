/*
 * Handles one bridge call, turning a raw parameter string into a response string.
 */
package com.daldarix.upsdk.rice.libs.adsbase.js.base.handler;

public abstract interface BridgeHandler {
	public abstract String handle(JsBridge bridge, TaskRunner runner, String param);
}
