/*
 * Serializable factory that turns states, a result code, the bridge, a task runner and incoming
 * JSON into a JsonProvider that renders the response.
 */
package com.daldarix.upsdk.rice.libs.adsbase.js.base.factory;

import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.JsBridge;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.TaskRunner;

import java.io.Serializable;

import org.json.JSONObject;

public abstract interface ResponseFactory extends Serializable {
	public JsonProvider create(int oriState, int resultCode, int inState, JsBridge bridge, TaskRunner runner, JSONObject json);
}
