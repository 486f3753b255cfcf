/*
 * Reads a request code and a type from the page, calls the bridge's changeVolume with them and a
 * scale factor, and maps the result to code 0, 3 or 4 in the same way as ForwardAction.
 */
package com.daldarix.upsdk.rice.action.impl;

import com.daldarix.upsdk.rice.libs.adsbase.js.ResultCode;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.JsBridge;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.ParamBridgeHandler;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.TaskRunner;
import com.daldarix.upsdk.rice.libs.core.util.JsonUtils;

import org.json.JSONObject;

public final class SizeAction extends ParamBridgeHandler {
    @Override
    protected JSONObject buildJsonWith (JsBridge bridge, TaskRunner runner, JSONObject paramObject) {
        JSONObject json = null;

        try {
            int requestCode = 0;
            int type = -1;

            try {
                // requestCode defaults to -999 and type to -1. If reading throws, the initial
                // values 0 and -1 remain.
                requestCode = JsonUtils.optInt(paramObject, "requestCode", -999);
                type = JsonUtils.optInt(paramObject, "type", -1);
            } catch (Throwable e) {
            }

            float scale = 1.0f;

            if (1.0f == -1.0f || 1.0f == -1.0) {
                if (type == 0 || type == -1) {
                    scale = 1.0f / 0.6f;
                } else {
                    scale = 1.0f / 1.2f;
                }
            }

            ResultCode result = bridge.changeVolume(requestCode, type, scale);

            switch (result) {
            case Success:
                json = buildErrorJson(0);
                break;

            case Exception:
                json = buildErrorJson(3);
                break;

            // Any result other than Success or Exception maps to 4.
            default:
                json = buildErrorJson(4);
            }
        } catch (Throwable e) {
        }

        // Null is returned only when an exception escaped the outer try.
        return json;
    }
}
