package com.sellevo.dr.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.sellevo.dr.api.ApiRequests;
import com.sellevo.dr.cache.RequestManager;
import com.sellevo.dr.config.AppConfig;
import com.sellevo.dr.http.DRCallback;
import com.sellevo.dr.http.HttpHelper;
import com.sellevo.dr.task.TaskBean;
import com.sellevo.dr.util.DRParams;
import com.sellevo.dr.util.DRUtil;
import com.sellevo.dr.util.Logger;

/**
 * 点入SDK入口
 */
public final class DRSdk {

    private DRSdk() {
    }

    /**
     * 初始化:配置、加载服务器配置、激活上报(成功后启动服务)
     *
     * @param context 上下文
     * @param showLog 是否输出日志
     * @param userId  用户id(渠道)
     * @param appId   应用id(DR_PPID)
     */
    public static void initialize(Context context, boolean showLog, String userId, String appId) {
        Context appContext = context.getApplicationContext();
        Logger.enabled = showLog;
        AppConfig.mainHandler = new Handler(Looper.getMainLooper());
        AppConfig.sdkVersion = Build.VERSION.SDK_INT;
        ApiRequests.init(appId, userId);
        RequestManager.getInstance();
        DRUtil.initBackend(appContext);
        DRUtil.loadAds(appContext);
    }

    /**
     * 获取任务数据,在主线程回调服务器返回的json,失败时为""
     */
    public static void getData(int type, Context context, DRCallback callback) {
        HttpHelper.getWithCallback(ApiRequests.getDataUrl(type, context), callback);
    }

    /**
     * 任务跳转:已安装的应用直接打开并统计试玩时间,未安装的下载安装包并上报点击
     */
    public static void onAdJumped(DRParams params, Activity activity) {
        TaskBean taskBean = new TaskBean(value(params, "title"), value(params, "adid"), value(params, "cid"),
                value(params, "cur_note"), value(params, "process_name"), value(params, "runtime"));
        if (DRUtil.hasProcessName(activity, taskBean.processName)) {
            DRUtil.launchApp(activity, taskBean);
        } else {
            HttpHelper.getWithCallback(ApiRequests.getReportUrl("click", taskBean), new ReportCallback("click"));
            new Thread(new ApkDownloadTask(activity.getApplicationContext(), value(params, "url"), taskBean)).start();
        }
    }

    private static String value(DRParams params, String key) {
        Object value = params.get(key);
        return value == null ? "" : value.toString();
    }
}
