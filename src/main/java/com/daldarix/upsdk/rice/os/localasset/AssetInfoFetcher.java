/*
 * Asks the update server which asset package matches a given JS version, and turns the JSON reply
 * into an AssetUpdateResponse. fetchAssetInfo encodes a jsv query and builds the URL through
 * DeviceInfo. It then sends up to three requests and stops at the first reply that parses as JSON.
 * A parsed reply also saves the current time as the last check time in CacheUtils, which
 * isUpdateNeeded later compares against its 30-minute interval. Any throwable is swallowed.
 */
package com.daldarix.upsdk.rice.os.localasset;

import android.content.Context;

import com.daldarix.upsdk.rice.libs.adsbase.support.info.DeviceInfo;
import com.daldarix.upsdk.rice.libs.core.crypto.ParamEncoder;
import com.daldarix.upsdk.rice.libs.core.net.http.request.RequestParams;
import com.daldarix.upsdk.rice.libs.core.util.JsonUtils;
import com.daldarix.upsdk.rice.libs.support.net.http.RequestSender;
import com.daldarix.upsdk.rice.os.config.SdkConfig;
import com.daldarix.upsdk.rice.os.config.UrlConfig;
import com.daldarix.upsdk.utils.device.StringUtils;

import org.json.JSONObject;

/**
 * Fetch Asset Information From Server
 */
class AssetInfoFetcher {

    /**
     * Held as the application context so the fetcher does not keep a shorter-lived Activity or
     * Service alive.
     */
    private Context appContext;

    AssetInfoFetcher(final Context context) {
        super();
        this.appContext = context.getApplicationContext();
    }

    /**
     * Queries the server for update info (code, version, url, md5).
     */
    AssetUpdateResponse fetchAssetInfo(final int jsVersion) {
        AssetUpdateResponse respModel = null;
        try {
            // query params
            final StringBuffer rawParams = new StringBuffer(512).append("jsv=".trim() + "")
                    .append(jsVersion);

            // The raw query, e.g. "jsv=3" for version 3, goes through ParamEncoder, and only the
            // encoded form is placed in the URL.
            final String paramsKey = ParamEncoder.encode(rawParams.toString());

            // http url
            final String url = DeviceInfo.buildUrl(
                    this.appContext, UrlConfig.getAssetUpdateUrl(), paramsKey, 620);

            // query params
            final RequestParams params = new RequestParams();

            // Headers, API name and version are set once and reused unchanged on every retry.
            params.setUserAgent("");
            params.setApiName(SdkConfig.getUpdateApiName());
            // The same 620 is also passed to buildUrl above.
            params.setVersion(620);

            // auto retry
            for (int nTry = 0; nTry < 3; ++nTry) {
                // send
                final String response = RequestSender
                        .send(this.appContext, url, params);
                // json sub
                if (!StringUtils.isEmpty(response)) {
                    // An empty body skips parsing and moves on to the next attempt; after three
                    // misses respModel stays null.
                    final JSONObject json = JsonUtils
                            .parse(response);
                    // Any reply that parses as JSON ends the loop and updates the last check time,
                    // whatever its code value, so a reply with code -1 still counts as an answer.
                    if (null != json) {
                        // init
                        respModel = new AssetUpdateResponse();
                        // code
                        respModel.code =
                                JsonUtils.optInt(json, "code", -1);
                        // data
                        final JSONObject data = JsonUtils.optJSONObject(json,
                                "data", null);
                        // jsversion code
                        respModel.version = JsonUtils.optInt(data,
                                "version".trim() + "", 0);
                        // The given defaults are version 0 and a null url and md5;
                        // LocalAssetManager treats an empty url or md5 as no package available.
                        respModel.url = JsonUtils.optString(data,
                                "url", null);
                        respModel.md5 = JsonUtils.optString(data,
                                "md5", null);
                        // update last check time
                        CacheUtils.saveLastCheckTime(
                                this.appContext, System.currentTimeMillis());
                        // break out of loop
                        break;
                    }
                }
            }
        } catch (Throwable th) { // NOPMD
            // ignored
        }
        // Null means every attempt gave an empty or non-JSON body, or something threw before a
        // model was built.
        return respModel;
    }

}
