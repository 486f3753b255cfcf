/*
 * Reads one cache entry by key for a JS bridge call, through the per-context CacheManager. It
 * checks the bridge, then its app context, then the "key" parameter, and wraps the lookup result
 * in a "data" object holding the stored value and a hit flag.
 */
package com.daldarix.upsdk.rice.libs.adsbase.js.cache;

import android.content.Context;

import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.JsBridge;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.ParamBridgeHandler;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.TaskRunner;
import com.daldarix.upsdk.rice.libs.adsbase.js.storage.CacheEntry;
import com.daldarix.upsdk.rice.libs.adsbase.js.storage.CacheManager;
import com.daldarix.upsdk.rice.libs.core.util.JsonUtils;

import org.json.JSONObject;

/**
 * 缓存查询
 * <br><p>
 *
 * <b>入参</b>
 * <pre>
 *  缓存key, 不可为空
 * </pre>
 *
 * <b>返回参数</b>
 * <pre>
 *  缓存json, 含缓存值与命中标记(0命中, 1未命中)
 * </pre>
 */
public final class CacheLookup extends ParamBridgeHandler {

    @Override
    protected JSONObject buildJsonWith(final JsBridge bridge, final TaskRunner runner, final JSONObject param) {
        // Stays null if anything below throws, so the caller then gets null instead of a status
        // JSON.
        JSONObject result = null;
        try {
// 上下文
            if (null == bridge) {
                // A missing bridge and a missing context both give code 3; a missing key gives
                // code 2.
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

// 数据查询
            result = buildErrorJson(0);
            final JSONObject json = new JSONObject();
            final CacheEntry entry = CacheManager.getInstance(context).lookup(cacheKey);
            // A miss is sent as value "" with hit 1, and a hit as the stored value with hit 0, so
            // JS must read the flag, not the value, to tell a miss from a hit.
            if (null == entry) {
                json.put("value", "");
                json.put("hit", 1);
            } else {
                json.put("value", entry.getValue());
                json.put("hit", 0);
            }
            result.put("data", json);
        } catch (Throwable e) {
            // Any failure, including a JSON put error, returns null rather than a partial result
            // already marked with status 0.
            result = null;
        }
        return result;
    }
}
