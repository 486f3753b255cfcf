/*
 * Forwards a typed JSON message from the page to the host through ActionHandler.dispatch(type,
 * data). The outcome becomes a response code: 0 for Success, 3 for Exception and 4 for anything
 * else.
 */
package com.daldarix.upsdk.rice.action.impl;

import com.daldarix.upsdk.rice.action.ActionHandler;
import com.daldarix.upsdk.rice.libs.adsbase.js.ResultCode;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.JsBridge;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.ParamBridgeHandler;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.TaskRunner;
import com.daldarix.upsdk.rice.libs.core.util.JsonUtils;

import org.json.JSONObject;

public final class ForwardAction extends ParamBridgeHandler {
    @Override
    protected JSONObject buildJsonWith (JsBridge bridge, TaskRunner runner, JSONObject paramObject) {
        JSONObject json = null;

        try {
            int type = 0;
            JSONObject jsonInfo = null;

            try {
                // type defaults to -999 and data to null. If reading throws, type stays 0 and data
                // stays null, and the message is still forwarded.
                type = JsonUtils.optInt(paramObject, "type", -999);
                jsonInfo = JsonUtils.optJson(paramObject, "data", null);
            } catch (Throwable e) {
            }

            // If the bridge is not an ActionHandler, this cast throws, the exception is swallowed
            // and the method returns null.
            ResultCode result = ((ActionHandler) bridge).dispatch(type, jsonInfo);

            switch (result) {
            case Success:
                json = buildErrorJson(0);
                break;

            case Exception:
                json = buildErrorJson(3);
                break;

            default:
                json = buildErrorJson(4);
            }
        } catch (Throwable e) {
        }

        return json;
    }
}
