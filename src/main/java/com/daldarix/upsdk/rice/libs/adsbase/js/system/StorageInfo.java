/*
 * Reports the app cache directory path and total and available storage to JS without reading
 * parameters. After the bridge and context checks it reads the path from the context and the sizes
 * from StorageUtils, then returns them in "data" under status 0.
 */
package com.daldarix.upsdk.rice.libs.adsbase.js.system;

import android.content.Context;

import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.JsBridge;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.SimpleBridgeHandler;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.TaskRunner;
import com.daldarix.upsdk.rice.libs.core.system.StorageUtils;

import org.json.JSONObject;

/**
 * 获取存储信息
 * <br><p>
 *
 * <b>入参</b>
 * <pre>
 *  NULL
 * </pre>
 *
 * <b>返回参数</b>
 * <pre>
 *  缓存路径, 总存储容量, 可用存储容量
 * </pre>
 */
public final class StorageInfo extends SimpleBridgeHandler {

    @Override
    protected JSONObject buildJson(final JsBridge bridge, final TaskRunner runner) {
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

// 缓存路径
            final String cachePath = context.getCacheDir().getAbsolutePath();
// 总存储容量
            final long totalStorage = StorageUtils.getTotalStorage();
// 可用存储容量
            final long availableStorage = StorageUtils.getAvailableStorage();

// 数据返回
            result = buildErrorJson(0);
            final JSONObject data = new JSONObject();
            // Only the path key is guarded; the sizes are put as returned, with no unit conversion
            // here.
            if (null != cachePath) {
                data.put("cacheDir", cachePath);
            }
            data.put("total", totalStorage);
            data.put("available", availableStorage);
            result.put("data", data);
        } catch (Throwable e) {
            result = null;
        }
        return result;
    }
}
