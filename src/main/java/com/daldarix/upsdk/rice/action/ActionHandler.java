/*
 * Contract that the impl actions cast their bridge to. Both dispatch forms return a ResultCode,
 * which ForwardAction and DownloadAction turn into response codes 0 or 3.
 */
package com.daldarix.upsdk.rice.action;

import com.daldarix.upsdk.rice.libs.adsbase.js.ResultCode;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.JsBridge;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsCallbackItem;

import org.json.JSONObject;

public interface ActionHandler extends JsBridge {
    ResultCode dispatch (int type, JSONObject jsonInfo);

    ResultCode dispatch (JsCallbackItem jsCallbackItem);
}
