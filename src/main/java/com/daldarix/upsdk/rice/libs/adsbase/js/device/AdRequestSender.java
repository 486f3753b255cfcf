/*
 * Forwards an ad API call from JS to the bridge and returns the bridge's raw string answer. It
 * collects appId, appKey, secret, token and an optional "ext" JSON string into a JsPayload, checks
 * it with isComplete, then calls bridge.callAdApi on the calling thread.
 */
package com.daldarix.upsdk.rice.libs.adsbase.js.device;

import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.JsBridge;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.ParamBridgeHandler;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.TaskRunner;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsPayload;
import com.daldarix.upsdk.rice.libs.core.util.JsonUtils;

import org.json.JSONObject;

/**
 * 第三方广告接口
 * <br><p>
 *
 * <b>入参</b>
 * <pre>
 *  appId, 不可为空
 *  appKey, 可为空
 *  secret
 *  token
 *  扩展字段(json字符串), 可为空
 * </pre>
 *
 * <b>返回参数</b>
 * <pre>
 *  接口返回值
 * </pre>
 */
public final class AdRequestSender extends ParamBridgeHandler {

    @Override
    protected JSONObject buildJsonWith(final JsBridge bridge, final TaskRunner runner, final JSONObject param) {
        JSONObject result = null;
        try {
// bridge
            if (null == bridge) {
                return buildErrorJson(3);
            }
// appId
            final String appId = JsonUtils.getString(param, "appId", null);
            // Only appId is checked here; the other fields may be null or empty and are judged
            // later by isComplete.
            if (null == appId) {
                return buildErrorJson(2);
            }
// appKey
            final String appKey = JsonUtils.getString(param, "appKey", "");
// secret
            final String secret = JsonUtils.getString(param, "secret", null);
// token
            final String token = JsonUtils.getString(param, "token", null);
// extra
            final String ext = JsonUtils.getString(param, "ext", null);
            // When this yields null, no extra object is attached to the payload below.
            final JSONObject json_ext = JsonUtils.parseJSONObject(ext);
// Payload
            final JsPayload payload = new JsPayload();
            payload.setAppId(appId);
            payload.setToken(appKey);
            payload.setSecret(secret);
            payload.setAppKey(token);
            if (null != json_ext) {
                payload.setExtra(json_ext);
            }
// 检测入参合法性
            if (!payload.isComplete()) {
                return buildErrorJson(2);
            }
// 接口调用
            final String value = bridge.callAdApi(payload);
            // A null answer gives code 3; any non-null string is returned under status 0.
            if (null == value) {
                return buildErrorJson(3);
            }
// json
            result = buildErrorJson(0);
            // "data" holds the answer as a string, not parsed JSON, so JS must parse it itself if
            // needed.
            result.put("data", value);
        } catch (Throwable e) {
            result = null;
        }
        return result;
    }
}
