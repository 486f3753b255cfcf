/*
 * Callback contract that receives requests forwarded from the bridge, either as a numeric type
 * with JSON data or as a callback item.
 */
package com.daldarix.upsdk.rice.action;

import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsCallbackItem;

import org.json.JSONObject;

public interface ActionCallback {
    void dispatch(int type, JSONObject jsonInfo);

    void dispatch (JsCallbackItem jsCallbackItem);
}
