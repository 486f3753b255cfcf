/*
 * Clears cached resources on request from the JS bridge and replies with the remaining cache
 * quota. The directory comes from the "dir" parameter, optionally prefixed. It is passed with
 * "name" to ResourceCacheManager.clear.
 */
package com.daldarix.upsdk.rice.os.webcache.js;

import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.JsBridge;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.ParamBridgeHandler;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.TaskRunner;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsPrefsHelper;
import com.daldarix.upsdk.rice.libs.core.util.JsonUtils;
import com.daldarix.upsdk.rice.os.cache.resource.CacheQuota;
import com.daldarix.upsdk.rice.os.cache.resource.ResourceCacheManager;
import com.daldarix.upsdk.utils.device.StringUtils;

import org.json.JSONObject;

/**
 * 为js桥接提供json接口【资源管控】
 */
public final class CacheClearHandler extends ParamBridgeHandler {

    @Override
    protected JSONObject buildJsonWith(JsBridge jsBridge, TaskRunner taskRunner,
                                       JSONObject params) {
        JSONObject json = null;
        try {

            // Failures while clearing are swallowed here. The reply still reports code 0 and the
            // quota even when nothing was cleared.
            try {

                // resName
                String resName = JsonUtils.optString(params, "name", null);

                //是否加前缀
                String dirPath;
                String fixedPart = JsonUtils.optString(params, "dir", null);
                int withUid = JsonUtils.optInt(params, "withUid", 0);
                // With withUid equal to 1, the path becomes the URL prefix, then the bridge string
                // stored under 3, then dir; any other value uses dir as given.
                if (withUid == 1) {
                    dirPath = StringUtils.getUrlPrefix()
                            + JsPrefsHelper.readString(jsBridge.getAppContext(), 3) + fixedPart;
                } else {
                    dirPath = fixedPart;
                }

                // clear
                ResourceCacheManager.getInstance().clear(dirPath, resName);
            } catch (Throwable th) {
                // ignored
            }

            // remaining quota
            json = buildErrorJson(0);
            final JSONObject jso = new JSONObject();
            jso.put("remaining",
                    CacheQuota.get(jsBridge.getAppContext()).getRemaining());
            json.put("data", jso);

        } catch (Throwable th) {
            // Null only when building the reply or reading the quota throws.
            json = null;
        }
        return json;
    }

}
