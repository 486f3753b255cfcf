/*
 * Stores a batch of cache entries from the "values" array in one CacheManager.storeAll call. Each
 * item must be an object with a string "key" and "value"; items that are not are skipped without
 * failing the call. Every entry gets the same lifetime, read in each pass from the top-level
 * "expiry" parameter rather than from the item, and the single storeAll result decides the status.
 */
package com.daldarix.upsdk.rice.libs.adsbase.js.cache;

import android.content.Context;

import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.JsBridge;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.ParamBridgeHandler;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.TaskRunner;
import com.daldarix.upsdk.rice.libs.adsbase.js.storage.CacheEntry;
import com.daldarix.upsdk.rice.libs.adsbase.js.storage.CacheManager;
import com.daldarix.upsdk.rice.libs.core.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 批量更新缓存
 * <br><p>
 *
 * <b>入参</b>
 * <pre>
 *  缓存数组, 不可为空, 每项含缓存key和缓存值
 *  过期时间(秒), 取自入参本身, 负数时按-1处理
 * </pre>
 *
 * <b>返回参数</b>
 * <pre>
 *  状态码
 * </pre>
 */
public final class CacheStoreAll extends ParamBridgeHandler {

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
// values
            JSONArray array = JsonUtils.getJSONArray(param, "values", null);
            if (null == array) {
                return buildErrorJson(2);
            }
            final int count = array.length();
            // An empty array is rejected with code 2 like a missing one, but an array whose items
            // are all skipped still reaches storeAll with an empty list.
            if (count <= 0) {
                return buildErrorJson(2);
            }

// for
            final List<CacheEntry> entries = new ArrayList<CacheEntry>();
            for (int index = 0; index < count; index++) {
// value对象
                final JSONObject value = JsonUtils.getJSONObject(array, index, null);
                if (null == value) {
                    continue;
                }
// key
                final String cacheKey = JsonUtils.getString(value, "key", null);
                if (null == cacheKey) {
                    continue;
                }
// value
                final String cacheValue = JsonUtils.getString(value, "value", null);
                if (null == cacheValue) {
                    continue;
                }
// 过期时间
                long expiry = JsonUtils.getLong(param, "expiry", 0L) * 1000L;
                if (expiry < 0L) {
                    expiry = -1L;
                }
// 存入数据
                final CacheEntry entry = new CacheEntry(cacheKey);
                // Entries that CacheEntry reports as invalid for their key are dropped here, so
                // the stored batch can be smaller than the input.
                if (entry.isValid()) {
                    entry.setValue(cacheValue);
                    entry.setExpiry(expiry);
                    entries.add(entry);
                }
            }
// 批量存入
            if (CacheManager.getInstance(context).storeAll(entries)) {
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
