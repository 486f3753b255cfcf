/*
 * Queues ad download tasks built from JS bridge requests, tags each task with its request and
 * callback, and reacts to the task lifecycle through the DownloadFilter hooks. One process-wide
 * manager is created on the first getInstance call. It registers three listeners, for JS events,
 * notifications and install statistics, both as task listeners and as install listeners. The
 * start, complete and end hooks send StatsReporter events from the request's payload. Complete and
 * end also hand the task to AdCacheTask on TaskExecutor, while the other hooks let every event
 * through.
 */
package com.daldarix.upsdk.rice.libs.adsbase.download;

import android.content.Context;
import android.util.SparseArray;

import com.daldarix.upsdk.rice.libs.adsbase.ad.model.AdInfo;
import com.daldarix.upsdk.rice.libs.adsbase.ad.model.DownloadInfo;
import com.daldarix.upsdk.rice.libs.adsbase.cache.disk.BaseDiskCache;
import com.daldarix.upsdk.rice.libs.adsbase.download.listener.DownloadDispatcher;
import com.daldarix.upsdk.rice.libs.adsbase.download.listener.DownloadFilter;
import com.daldarix.upsdk.rice.libs.adsbase.download.listener.InstallListener;
import com.daldarix.upsdk.rice.libs.adsbase.event.report.stats.StatsReporter;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsCallbackItem;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsPayload;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsRequestInfo;
import com.daldarix.upsdk.rice.libs.core.net.download.error.DownloadError;
import com.daldarix.upsdk.rice.libs.core.net.download.task.DownloadTask;
import com.daldarix.upsdk.rice.libs.core.net.download.task.SubTask;
import com.daldarix.upsdk.utils.device.StringUtils;
import com.daldarix.upsdk.net.TaskExecutor;

/**
 * 广告下载管理器
 */
public class AdDownloadManager extends BaseDiskCache implements DownloadFilter {

    /**
     * Shared by getInstance and the static findTask; it stays null until the first getInstance
     * call, so findTask returns null before then.
     */
    private static AdDownloadManager instance;

    /**
     * 管理器的单例模式
     *
     * @param context 应用程序的上下文环境
     * @return 返回管理器的实例
     */
    public static synchronized AdDownloadManager getInstance(Context context) {
        // The context is used only on the first call; later calls return the existing manager
        // whatever context they pass.
        if (instance == null) {
            instance = new AdDownloadManager(context);
        }
        return instance;
    }

    JsEventReporter downloadListener;

    DownloadNotificationListener notificationListener;
    InstallStatsReporter statisticsListener;

    /**
     * 受保护构造，初始化管理器的全局属性
     *
     * @param context 应用程序的上下文环境
     */
    protected AdDownloadManager(Context context) {
        super(context);
        // Each listener is registered twice, as a task listener for download events and through
        // addListener for install events, so one object receives both streams.
        addTaskListener(downloadListener = new JsEventReporter(appContext));
        addListener(downloadListener);

        addTaskListener(notificationListener = new DownloadNotificationListener(appContext));
        addListener(notificationListener);

        addTaskListener(statisticsListener = new InstallStatsReporter(appContext));
        addListener(statisticsListener);
    }

    /**
     * Field initializers run after the BaseDiskCache constructor returns but before the
     * constructor body, so the addListener calls there already see this dispatcher; only code
     * running inside the superclass constructor could meet the null branch in addListener and
     * removeListener.
     */
    DownloadDispatcher listenerHelper = new DownloadDispatcher(this);

    /**
     * 向管理器添加任务的监听器
     *
     * @param listener 监听器的实例
     * @return 执行成功返回true，否则返回false
     */
    public boolean addListener(InstallListener listener) {
        if (listenerHelper != null) {
            return listenerHelper.addListener(listener);
        }
        return false;
    }

    /**
     * 从管理器移除任务的监听器
     *
     * @param listener 监听器的实例
     * @return 执行成功返回true，否则返回false
     */
    public boolean removeListener(InstallListener listener) {
        if (listenerHelper != null) {
            return listenerHelper.removeListener(listener);
        }
        return false;
    }

    /**
     * 下载过指定应用的任务，没有返回 null
     *
     * @param packageName 应用包名
     */
    public static synchronized DownloadTask findTask(String packageName) {
        if (instance != null) {
            // Scans tasks in getTasks order and returns the first whose tag -1 request has an ad,
            // an app info and an equal package name; tasks missing any link in that chain are
            // skipped.
            for (Object item : instance.getTasks()) {
                DownloadTask task = (DownloadTask) item;
                JsRequestInfo requestInfo = (JsRequestInfo) task.getTag(-1);
                if (requestInfo != null && requestInfo.getAdInfo() != null && requestInfo.getAdInfo().getAppInfo() != null
                        && packageName.equals(requestInfo.getAdInfo().getAppInfo().getPackageName())) {
                    return task;
                }
            }
        }
        return null;
    }

    /**
     * 开始下载引起的通知方法
     *
     * @param packageName 安装的应用包名
     * @param task  启动的下载任务
     */
    public void notifyObserver(String packageName, DownloadTask task) {
        if (listenerHelper != null) {
            listenerHelper.notifyStart(packageName, task);
        }
    }

    @Override
    public boolean shouldStart(String packageName, DownloadTask task) {
        // Returning true never vetoes, so this filter blocks no package; shouldFinish behaves the
        // same way.
        return true;
    }

    @Override
    public boolean filterStart(DownloadTask task) {
        // 上报下载统计
        JsRequestInfo requestInfo = (JsRequestInfo) task.getTag(-1);
        // Tag -1 holds the JsRequestInfo set in startDownloadTask; a task added without it skips
        // the report but is still let through.
        if (requestInfo != null) {
            JsPayload payload = requestInfo.getPayload();
            StatsReporter.report(appContext, payload, 6);
        }
        return true;
    }


    @Override
    public boolean shouldFinish(String packageName, DownloadTask task) {
        return true;
    }


    @Override
    public boolean filterComplete(DownloadTask task) {

        // 将缓存文件加入到缓存列表中
        TaskExecutor.execute(new AdCacheTask(appContext, task));

        // 统计下载成功数
        JsRequestInfo requestInfo = (JsRequestInfo) task.getTag(-1);
        if (requestInfo != null) {
            JsPayload payload = requestInfo.getPayload();
            // reportAll sends both codes 2 and 7 for the same payload, whereas filterEnd sends
            // only 7.
            StatsReporter.reportAll(appContext, payload, new int[]{2, 7});
        }

        // Returns right after queueing AdCacheTask on TaskExecutor, without waiting for the cache
        // entry to be written.
        return true;
    }

    @Override
    public boolean filterEnd(DownloadTask task) {

        // 将缓存文件加入到缓存列表中
        TaskExecutor.execute(new AdCacheTask(appContext, task));

        // 上报下载统计
        JsRequestInfo requestInfo = (JsRequestInfo) task.getTag(-1);
        if (requestInfo != null) {
            JsPayload payload = requestInfo.getPayload();
            StatsReporter.report(appContext, payload, 7);
        }

        return true;
    }

    @Override
    public boolean filterQueued(DownloadTask task) {
        return true;
    }


    @Override
    public boolean filterProgress(DownloadTask task, long totalDownloaded, long totalSize, int progress, long downloadBytes, long elapsedTime) {
        return true;
    }


    @Override
    public boolean filterStopped(DownloadTask task, long totalDownloaded, long totalSize, int speed) {
        return true;
    }


    @Override
    public boolean filterFailed(DownloadTask task, DownloadError error) {
        return true;
    }

    /**
     * 向管理器添加下载任务，并且添加任务信息到请求队列
     *
     * @param requestInfo 请求信息
     * @param callbackItem 回调项
     */
    public void startDownload(JsRequestInfo requestInfo, JsCallbackItem callbackItem){
        // Convenience form with no sub-tasks and no referer.
        startDownloadTask(requestInfo,callbackItem,null,null);
    }
    public void startDownloadTask(final JsRequestInfo requestInfo, final JsCallbackItem callbackItem, SparseArray subTasks, String referer){
        // A thrown error, or a null request, ad, download info or URL, ends the call silently with
        // no task added and nothing reported to the caller.
        try {
                if (requestInfo != null) {
                    AdInfo adInfo = requestInfo.getAdInfo();
                    if (adInfo != null) {
                        DownloadInfo downloadInfo = adInfo.getDownloadInfo();
                        if (downloadInfo != null) {
                            final String url = downloadInfo.getDownloadUrl();
                            if (url != null) {
                                // Going by how TaskSerializer rebuilds tasks, -1 is the file size
                                // and 1000 the interval; the file name comes from the ad's
                                // download info.
                                DownloadTask task = new DownloadTask(url, downloadInfo.getDownloadFileName(), -1, 1000);

                                // The referer is set only when StringUtils.isEmpty does not report
                                // it empty, so a null referer leaves the task's default untouched.
                                if (!StringUtils.isEmpty(new String[]{referer})) {
                                    task.setReferer(referer);
                                }
                                // Tag -1 carries the request that findTask, the filter hooks and
                                // the notification listener read back; tag -2 keeps the callback
                                // item with the task.
                                task.setTag(-1, requestInfo);
                                task.setTag(-2, callbackItem);
                                if(subTasks != null){
                                    //子任务
                                    for (int i = 0; i < subTasks.size(); i++) {
                                        // Only sub-tasks reporting isValid are copied, under their
                                        // original keys; a value that is not a SubTask makes the
                                        // cast throw and the whole call is dropped by the catch.
                                        if(((SubTask)subTasks.valueAt(i)).isValid()){
                                            task.putSubTask(subTasks.keyAt(i),(SubTask)subTasks.valueAt(i));
                                        }
                                    }
                                }
                                // Adding is the last step, so the task is already fully tagged and
                                // holds its sub-tasks by the time the manager takes it.
                                addTask(task, true);
                                return;
                            }
                        }
                    }
                }

        } catch (Throwable e) {
        }
    }
}
