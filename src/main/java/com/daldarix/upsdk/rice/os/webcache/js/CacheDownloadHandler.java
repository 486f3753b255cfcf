/*
 * Checks a JS bridge download request and queues a ResourcePreloadTask for it on TaskExecutor. The
 * "res" object supplies name, url, expires and withUid. The "cond" object supplies prefetch,
 * timeCond and tolerance, plus the start, end and unit values passed on to the task. Code 3 means
 * there is no bridge or context, and code 2 means a parameter is missing or empty. Code 0 means
 * the task was queued, not that the download finished.
 */
package com.daldarix.upsdk.rice.os.webcache.js;

import android.content.Context;

import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.JsBridge;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.ParamBridgeHandler;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.TaskRunner;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsPrefsHelper;
import com.daldarix.upsdk.rice.libs.core.util.JsonUtils;
import com.daldarix.upsdk.utils.device.StringUtils;
import com.daldarix.upsdk.net.TaskExecutor;
import com.daldarix.upsdk.rice.os.preload.ResourcePreloadTask;

import org.json.JSONObject;

/**
 * js bridge
 */
public final class CacheDownloadHandler extends ParamBridgeHandler {
    @Override
    protected JSONObject buildJsonWith(final JsBridge jsBridge, final TaskRunner taskRunner,
                                       final JSONObject params) {
        JSONObject json = null;
        try {
            do {

                // invalid js bridge
                if (null == jsBridge) {
                    json = buildErrorJson(3);
                    break;
                }

                // invalid context
                final Context context = jsBridge.getAppContext();
                if (null == context) {
                    json = buildErrorJson(3);
                    break;
                }

                // invalid commands
                final JSONObject jso = JsonUtils.optJSONObject(params, "res", null);
                // A missing res key and an empty {} are both rejected with code 2.
                if (null == jso || jso.length() <= 0) {
                    json = buildErrorJson(2);
                    break;
                }

                final String name = JsonUtils.optString(jso, "name", null);
                final long expires = JsonUtils.optLong(jso, "expires", 0L);
                // 更新地址
                String remoteUrl = JsonUtils.optString(jso, "url", null);

                // Both name and url must be non-empty; expires defaults to 0 when absent.
                if (StringUtils.isEmpty(name) || StringUtils.isEmpty(remoteUrl)) {
                    json = buildErrorJson(2);
                    break;
                }

                //是否拼接前缀
                final int withUid = JsonUtils.optInt(jso, "withUid", 0);

                // With withUid 1 the url becomes the URL prefix, then the bridge string stored
                // under 3, then the url as sent; other values keep it unchanged.
                if (withUid == 1) {
                    StringBuilder newUrlBuilder = new StringBuilder();
                    newUrlBuilder.append(StringUtils.getUrlPrefix());
                    newUrlBuilder.append(JsPrefsHelper.readString(context, 3));
                    newUrlBuilder.append(remoteUrl);
                    remoteUrl = newUrlBuilder.toString();
                }


                final JSONObject jsonObject = JsonUtils.optJSONObject(params, "cond", null);
                // cond is checked after the url is built. A request without it is still rejected
                // with code 2, and nothing is queued.
                if (null == jsonObject || jsonObject.length() <= 0) {
                    json = buildErrorJson(2);
                    break;
                }

                final int prefetch = JsonUtils.optInt(jsonObject, "prefetch", 0);
                final int timeCondition = JsonUtils.optInt(jsonObject, "timeCond", 0);
                final int tolerance = JsonUtils.optInt(jsonObject, "tolerance", 0);
                // start, end and unit default to -1 when absent and are forwarded unchanged.
                final int startTime = JsonUtils.optInt(jsonObject, "start", -1);
                final int endTime = JsonUtils.optInt(jsonObject, "end", -1);
                final int timeUnit = JsonUtils.optInt(jsonObject, "unit", -1);

                TaskExecutor.execute(new ResourcePreloadTask(context, remoteUrl, expires,
                                name, prefetch, timeCondition,
                                tolerance, startTime, endTime,
                                timeUnit));

                // Reached only after the task is queued; null is returned instead when anything
                // above throws.
                json = buildErrorJson(0);

            } while (false);
        } catch (Throwable th) {
            // ignored
        }
        return json;
    }
}
