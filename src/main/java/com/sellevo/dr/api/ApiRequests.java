package com.sellevo.dr.api;

import android.content.Context;

import com.sellevo.dr.http.DRCallback;
import com.sellevo.dr.http.HttpHelper;
import com.sellevo.dr.task.TaskBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 服务器接口地址与请求
 */
public final class ApiRequests {
    private static final String BASE_URL = "http://api.dianru-sdk.example";

    private static String appId = "";
    private static String userId = "";

    private ApiRequests() {
    }

    /**
     * 保存应用id与用户id,所有请求都会带上
     */
    public static void init(String appId, String userId) {
        ApiRequests.appId = appId == null ? "" : appId;
        ApiRequests.userId = userId == null ? "" : userId;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getBaseUrl() {
        return BASE_URL;
    }

    /**
     * 启动上报(激活)
     */
    public static void startActiveReport(Context context, DRCallback callback) {
        HttpHelper.getWithCallback(BASE_URL + "/active?" + commonParams() + deviceParams(context), callback);
    }

    /**
     * 加载服务器配置
     */
    public static void requestConfig(Context context, DRCallback callback) {
        HttpHelper.getWithCallback(BASE_URL + "/config?" + commonParams(), callback);
    }

    /**
     * 任务列表地址
     */
    public static String getDataUrl(int type, Context context) {
        return BASE_URL + "/space?type=" + type + "&" + commonParams() + deviceParams(context);
    }

    /**
     * 任务上报地址(click, open_app, try_report)
     */
    public static String getReportUrl(String action, TaskBean bean) {
        return BASE_URL + "/" + action + "?" + commonParams() + "&adid=" + encode(bean.adid)
                + "&process_name=" + encode(bean.processName);
    }

    private static String commonParams() {
        return "app_id=" + encode(appId) + "&user_id=" + encode(userId);
    }

    private static String deviceParams(Context context) {
        return DeviceInfo.getDeviceInfo(context).replace(" ", "%20");
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
