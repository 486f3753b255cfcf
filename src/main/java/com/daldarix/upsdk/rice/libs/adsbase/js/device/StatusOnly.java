/*
 * Ignores the bridge, runner and parameters and answers every call with status code 4, the only
 * code this handler returns.
 */
package com.daldarix.upsdk.rice.libs.adsbase.js.device;

import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.JsBridge;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.ParamBridgeHandler;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.TaskRunner;

import org.json.JSONObject;

/**
 * 不读取入参, 直接返回固定状态码
 */
public final class StatusOnly extends ParamBridgeHandler {

    @Override
    protected JSONObject buildJsonWith(final JsBridge bridge, final TaskRunner runner, final JSONObject param) {
        JSONObject result = null;
        try {
            // Returns from inside the try; the later return is reached only if buildErrorJson
            // throws, giving null.
            result = buildErrorJson(4);
            return result;
        } catch (Throwable e) {
            //
        }
        return result;
    }
}
