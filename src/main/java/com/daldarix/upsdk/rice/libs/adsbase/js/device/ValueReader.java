/*
 * Passes a key and an optional argument from JS to bridge.queryData and returns its answer as a
 * string in "data". A missing key gives code 2, and a missing bridge or a null answer gives code
 * 3.
 */
package com.daldarix.upsdk.rice.libs.adsbase.js.device;

import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.JsBridge;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.ParamBridgeHandler;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.TaskRunner;
import com.daldarix.upsdk.rice.libs.core.util.JsonUtils;

import org.json.JSONObject;

/**
 * 读取值
 * <br><p>
 *
 * <b>入参</b>
 * <pre>
 *  查询key, 不可为空
 *  附加参数
 * </pre>
 *
 * <b>返回参数</b>
 * <pre>
 *  查询结果
 * </pre>
 */
public final class ValueReader extends ParamBridgeHandler {

    @Override
    protected JSONObject buildJsonWith(final JsBridge bridge, final TaskRunner runner, final JSONObject param) {
        JSONObject result = null;
        try {
// bridge
            if (null == bridge) {
                return buildErrorJson(3);
            }
// key
            final String key = JsonUtils.getString(param, "key", null);
            if (null == key) {
                return buildErrorJson(2);
            }
// value
            final String value = JsonUtils.getString(param, "arg", "");
            final String result_value = bridge.queryData(key, value);
            if (null == result_value) {
                return buildErrorJson(3);
            }
// json
            result = buildErrorJson(0);
            result.put("data", result_value);
            // This early return leaves the trailing return reachable only after an exception, when
            // result is null.
            return result;
        } catch (Throwable e) {
            result = null;
        }
        return result;
    }
}
