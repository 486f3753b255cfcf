package com.sellevo.dr.util;

import android.content.Context;

import com.sellevo.dr.http.DRCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 激活上报结果:服务器确认后启动SDK服务
 */
final class ActiveReportCallback implements DRCallback {
    private final Context context;

    ActiveReportCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void callback(String resultStr) {
        try {
            if (!DRUtil.isEmpty(resultStr) && new JSONObject(resultStr).optInt("code", -1) == 0) {
                DRUtil.startServices(context);
            } else {
                Logger.error("激活上报失败：" + resultStr);
            }
        } catch (JSONException e) {
            Logger.error("激活上报返回数据错误：" + resultStr);
        }
    }
}
