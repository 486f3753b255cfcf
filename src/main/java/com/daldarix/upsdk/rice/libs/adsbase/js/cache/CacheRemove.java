/*
 * Removes one cache entry by key for a JS bridge call, with the same bridge, context and key
 * checks as the other cache handlers. The boolean from CacheManager.remove picks status 0 or
 * status 3, and a thrown exception leaves the result null.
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
 * 移除缓存
 * <br><p>
 *
 * <b>入参</b>
 * <pre>
 *  缓存key, 不可为空
 * </pre>
 *
 * <b>返回参数</b>
 * <pre>
 *  状态码
 * </pre>
 */
public final class CacheRemove extends ParamBridgeHandler {

    @Override
    protected JSONObject buildJsonWith(final JsBridge bridge, final TaskRunner runner, final JSONObject param) {
        // Not assigned on the exception path, so a throw from the cache manager returns null.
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

            // A false return gives code 3, the same code used for a missing bridge or context, so
            // JS cannot tell these cases apart from the status alone.
            if (CacheManager.getInstance(context).remove(cacheKey)) {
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
