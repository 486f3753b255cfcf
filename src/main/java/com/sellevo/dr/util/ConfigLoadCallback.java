package com.sellevo.dr.util;

import com.sellevo.dr.cache.ConfigStore;
import com.sellevo.dr.cache.RequestManager;
import com.sellevo.dr.config.AppConfig;
import com.sellevo.dr.http.DRCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保存服务器下发的配置:任务列表缓存时间和读取的meta-data键
 */
final class ConfigLoadCallback implements DRCallback {
    private final RequestManager requestManager;

    ConfigLoadCallback(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    @Override
    public final void callback(String resultStr) {
        if (DRUtil.isEmpty(resultStr)) {
            Logger.error("配置加载失败");
            return;
        }
        try {
            JSONObject config = new JSONObject(resultStr);
            String space = config.optString("modify_time_space");
            if (!DRUtil.isEmpty(space)) {
                ConfigStore.getInstance().writeProperty("modify_time", "modify_time_space", space);
            }
            AppConfig.metaKeys = config.optString("meta_keys");
        } catch (JSONException e) {
            Logger.error("配置数据错误：" + resultStr);
        }
    }
}
