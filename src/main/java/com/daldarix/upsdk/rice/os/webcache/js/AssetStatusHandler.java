/*
 * Answers a JS bridge status query by calling seekTo(0) on the bridge and mapping the ResultCode
 * to a reply code: Success gives 0, Exception gives 3 and any other value gives 4.
 */
package com.daldarix.upsdk.rice.os.webcache.js;

import com.daldarix.upsdk.rice.libs.adsbase.js.ResultCode;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.JsBridge;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.ParamBridgeHandler;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.TaskRunner;

import org.json.JSONObject;

/**
 * 为js桥接提供json接口【查询资源包状态】
 */
public final class AssetStatusHandler extends ParamBridgeHandler {

    @Override
    protected JSONObject buildJsonWith(final JsBridge jsBridge, final TaskRunner taskRunner,
                                       final JSONObject params) {
        JSONObject jsonObject = null;
        try {
            ResultCode ret = jsBridge.seekTo(0);
            switch (ret) {
            case Success:
                jsonObject = buildErrorJson(0);
                break;
            case Exception:
                jsonObject = buildErrorJson(3);
                break;
            default:
                jsonObject = buildErrorJson(4);
                break;
            }
        } catch (Throwable th) {
            // ignored
        }
        // Null if seekTo or building the reply throws.
        return jsonObject;
    }
}
