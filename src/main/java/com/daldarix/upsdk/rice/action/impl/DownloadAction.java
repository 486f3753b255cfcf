/*
 * Turns a page's download request into a JsCallbackItem and passes it to the bridge's
 * ActionHandler.dispatch. Success maps to code 0 and Exception to code 3. The item holds the
 * request id, the page URL taken from "head" and the callback function name taken from "info".
 */
package com.daldarix.upsdk.rice.action.impl;

import com.daldarix.upsdk.rice.action.ActionHandler;
import com.daldarix.upsdk.rice.libs.adsbase.js.ResultCode;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.JsBridge;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.ParamBridgeHandler;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.TaskRunner;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsCallbackItem;
import com.daldarix.upsdk.rice.libs.core.util.JsonUtils;

import org.json.JSONObject;

public final class DownloadAction extends ParamBridgeHandler {
    @Override
    protected JSONObject buildJsonWith (JsBridge bridge, TaskRunner runner, JSONObject paramObject) {
        JSONObject json = null;

        try {
            // When paramObject is null, these defaults are used: request code "0", and null page
            // URL and function name.
            String requestCode = "0";
            String functionName = null;
            String pageUrl = null;

            if (paramObject != null) {
                pageUrl = JsonUtils.optString(paramObject, "head", null);

                try {
                    // The id is read as a long first. If that throws, it is read as the raw string
                    // instead, with "" as the default.
                    requestCode = String.valueOf(JsonUtils.optLong(paramObject, "id", 0l));
                } catch (Exception e) {
                    requestCode = JsonUtils.optString(paramObject, "id", "");
                }

                functionName = JsonUtils.optString(paramObject, "info", null);

                // When back is 1, the comma-separated pieces of info are joined with no separator;
                // for example, "on,Down,load" becomes "onDownload".
                if (JsonUtils.optInt(paramObject, "back", 0) == 1 && functionName != null) {
                    String[] keys = functionName.split(",");
                    StringBuilder sb = new StringBuilder();

                    for (String key : keys) {
                        sb.append(key);
                    }

                    functionName = sb.toString();
                }
            }

            // A page URL without a function name is rejected with code 2. A null page URL is
            // accepted even when there is no function name.
            if (pageUrl != null && functionName == null) {
                json = buildErrorJson(2);
            } else {
                JsCallbackItem callbackItem = new JsCallbackItem(requestCode, pageUrl, functionName);
                // If the bridge is not an ActionHandler, the cast throws; the exception is
                // swallowed and null is returned.
                ResultCode result = ((ActionHandler) bridge).dispatch(callbackItem);

                switch (result) {
                case Success:
                    json = buildErrorJson(0);
                    break;

                case Exception:
                    json = buildErrorJson(3);
                    break;

                // Any other result leaves json null.
                default:
                    break;
                }
            }
        } catch (Throwable e) {
        }

        return json;
    }
}
