/*
 * Stores one key/value pair with an optional lifetime for a JS bridge call. After the bridge,
 * context, key and value checks, it turns the "expiry" parameter from seconds into milliseconds
 * and passes it to CacheManager.store, whose boolean picks status 0 or 3.
 */
package com.daldarix.upsdk.rice.libs.adsbase.js.cache;

import android.content.Context;

import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.JsBridge;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.ParamBridgeHandler;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.TaskRunner;
import com.daldarix.upsdk.rice.libs.adsbase.js.storage.CacheManager;
import com.daldarix.upsdk.rice.libs.core.util.JsonUtils;

import org.json.JSONObject;

/**
 * 更新缓存
 * <br><p>
 *
 * <b>入参</b>
 * <pre>
 *  缓存key, 不可为空
 *  缓存值, 不可为空
 *  过期时间(秒), 负数时按-1处理
 * </pre>
 *
 * <b>返回参数</b>
 * <pre>
 *  状态码
 * </pre>
 */
public final class CacheStore extends ParamBridgeHandler {

    @Override
    protected JSONObject buildJsonWith(final JsBridge bridge, final TaskRunner runner, final JSONObject param) {
        JSONObject result = null;
        try {
// 上下文
            if (null == bridge) {
                return buildErrorJson(3);
            }
            final Context context = bridge.getAppContext();
            if (null == context) {
                return buildErrorJson(3);
            }
// key
            final String cacheKey = JsonUtils.getString(param, "key", null);
            if (null == cacheKey) {
                return buildErrorJson(2);
            }
// value
            final String cacheValue = JsonUtils.getString(param, "value", null);
            if (null == cacheValue) {
                return buildErrorJson(2);
            }
// 过期时间
            long expiry = JsonUtils.getLong(param, "expiry", 0L) * 1000L;
            if (expiry < 0L) {
                expiry = -1L;
            }
            // Status 0 only when the store reports success; false gives 3, and a throw leaves
            // result null.
            if (CacheManager.getInstance(context).store(cacheKey, cacheValue, expiry)) {
                result = buildErrorJson(0);
            } else {
                result = buildErrorJson(3);
            }
        } catch (Throwable e) {
            //
        }
        return result;
    }
}
