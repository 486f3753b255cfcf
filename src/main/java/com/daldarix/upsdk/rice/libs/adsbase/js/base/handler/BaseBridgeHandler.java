/*
 * Shared base for bridge handlers. It holds the listener and response factory, and provides
 * helpers that turn a JSON result into a string or build a {"code": n} error string.
 */
package com.daldarix.upsdk.rice.libs.adsbase.js.base.handler;

import com.daldarix.upsdk.rice.libs.adsbase.js.base.factory.ResponseFactory;

import org.json.JSONObject;

public abstract class BaseBridgeHandler implements BridgeHandler {
	protected JsListener listener;
	protected ResponseFactory factory;

	/**
	 * A null JSON, or a toString that throws, becomes the code 3 error string.
	 */
	static String toSafeString(JSONObject json) {
		try {
			if (json != null) {
				return json.toString();
			}
		} catch (Throwable t) {
		}
		return buildErrorString(3);
	}

	public static JSONObject buildErrorJson(int errorCode) {
		try {
			JSONObject json = new JSONObject();
			json.put("code", errorCode);
			return json;
		} catch (Throwable t) {
		}
		return null;
	}

	/**
	 * Falls back to an empty string when the error JSON cannot be built.
	 */
	public static String buildErrorString(int errorCode) {
		try {
			JSONObject json = buildErrorJson(errorCode);
			if (json != null) {
				return json.toString();
			}
		} catch (Throwable t) {
		}
		return "";
	}

	public void setFactory(ResponseFactory factory) {
		this.factory = factory;
	}

	public void setListener(JsListener listener) {
		this.listener = listener;
	}
}
