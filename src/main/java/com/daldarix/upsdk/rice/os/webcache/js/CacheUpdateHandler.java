/*
 * Starts a resource update requested from the JS bridge. It attaches the bridge's application
 * context to ResourceCacheManager and reads the update key and a comma-separated "links" list. It
 * optionally prefixes each link and passes both to ResourceUpdater.update. The reply carries code
 * 0 and holds no result from the update call.
 */
package com.daldarix.upsdk.rice.os.webcache.js;

import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.JsBridge;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.ParamBridgeHandler;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.TaskRunner;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsPrefsHelper;
import com.daldarix.upsdk.rice.libs.core.util.JsonUtils;
import com.daldarix.upsdk.rice.os.ResourceUpdater;
import com.daldarix.upsdk.rice.os.cache.resource.ResourceCacheManager;
import com.daldarix.upsdk.utils.device.StringUtils;

import org.json.JSONObject;

/**
 * 为js桥接提供json接口【资源管控】
 */
public final class CacheUpdateHandler extends ParamBridgeHandler {

    @Override
    protected JSONObject buildJsonWith(JsBridge jsBridge, TaskRunner taskRunner,
                                       JSONObject params) {
        JSONObject json = null;
        try {

            // A null bridge throws here, so the handler returns null and no update runs.
            ResourceCacheManager.getInstance().attach(jsBridge.getAppContext());
            String updateKey = JsonUtils.optString(params, "key", null);

            // 更新地址
            String link = JsonUtils.optString(params, "links", null);
            int withUid = JsonUtils.optInt(params, "withUid", 0);
            if (withUid == 1) {
                // With withUid 1, a missing links value makes split throw, and the handler returns
                // null. Example: "a,b" becomes prefix+s+"a" and prefix+s+"b" joined by a comma,
                // where s is the bridge string stored under 3.
                String[] oldLink = link.split(",");
                StringBuilder newLinkBuilder = new StringBuilder();
                for (String part : oldLink) {
                    newLinkBuilder.append(StringUtils.getUrlPrefix())
                            .append(
                                    JsPrefsHelper.readString(jsBridge.getAppContext(), 3))
                            .append(part).append(",");
                }
                // Drops the trailing comma appended after the last part.
                String prefixedLinks = newLinkBuilder.substring(0, newLinkBuilder.length() - 1);
                // 更新
                ResourceUpdater.getInstance().update(prefixedLinks, updateKey);
            } else {
                //按场景更新
                ResourceUpdater.getInstance().update(link, updateKey);
            }
        } catch (Throwable th) {
            return null;
        }

        try {
            // Reached only if the update call returned without throwing.
            json = buildErrorJson(0);
        } catch (Throwable th) {
            // ignored
        }
        return json;
    }

}
