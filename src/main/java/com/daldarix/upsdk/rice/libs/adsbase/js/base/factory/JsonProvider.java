/*
 * Interface for any object that can render itself as a JSONObject.
 */
package com.daldarix.upsdk.rice.libs.adsbase.js.base.factory;

import org.json.JSONObject;

public abstract interface JsonProvider {
	public JSONObject toJson();
}
