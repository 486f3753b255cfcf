package com.sellevo.dr.sdk;

import com.sellevo.dr.http.DRCallback;
import com.sellevo.dr.util.Logger;

/**
 * 上报结果只记录日志
 */
final class ReportCallback implements DRCallback {
    private final String action;

    ReportCallback(String action) {
        this.action = action;
    }

    @Override
    public final void callback(String resultStr) {
        Logger.log("DRSdk", action + " 上报结果：" + resultStr);
    }
}
