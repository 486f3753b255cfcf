/*
 * Turns download and install events into system notifications. Download events go to one
 * DownloadNotifier per task URL, which is created lazily and cached in notifiers, and only when
 * AdManager enables download tips. The wording of a failure notice depends on checks of the
 * network and free space. onStart either cancels the task's notification or replaces it with an
 * install-success notice that opens the installed app, depending on AdManager's install-tips
 * switch. Each handler swallows its own exceptions, so notification problems never reach the
 * calling download code.
 */
package com.daldarix.upsdk.rice.libs.adsbase.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.daldarix.upsdk.rice.AdManager;
import com.daldarix.upsdk.rice.libs.adsbase.download.listener.InstallListener;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsRequestInfo;
import com.daldarix.upsdk.rice.libs.adsbase.res.StringIds;
import com.daldarix.upsdk.rice.libs.core.app.AppUtils;
import com.daldarix.upsdk.rice.libs.core.system.StorageUtils;
import com.daldarix.upsdk.rice.libs.core.net.download.error.DownloadError;
import com.daldarix.upsdk.rice.libs.core.net.download.listener.TaskListener;
import com.daldarix.upsdk.rice.libs.core.net.download.task.DownloadTask;
import com.daldarix.upsdk.net.NetworkUtils;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;

class DownloadNotificationListener implements TaskListener, InstallListener {
    /**
     * Maps task URL to DownloadNotifier, so two tasks with the same URL share one notifier and the
     * notification id of whichever task created it.
     */
    private HashMap notifiers = new HashMap();
    private Context appContext;

    public DownloadNotificationListener(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * The id is the task's hashCode, the same id the task's DownloadNotifier posts under when it
     * was created for this task; a null task gets 0.
     */
    private int getNotificationId(DownloadTask task) {
        return task == null ? 0 : task.hashCode();
    }

    /**
     * Returns null when the task has no URL or no JsRequestInfo under tag -1, so such tasks get no
     * download notifications at all.
     */
    private DownloadNotifier getNotifier(DownloadTask task) {

        try {
            String reqId = task.getUrl();
            if (reqId == null) return null;

            JsRequestInfo requestInfo = (JsRequestInfo) task.getTag(-1);
            if (requestInfo == null) return null;

            DownloadNotifier notifier = null;
            if (notifiers.containsKey(reqId)) {
                notifier = (DownloadNotifier) notifiers.get(reqId);
            } else {
                notifier = new DownloadNotifier(appContext, requestInfo, getNotificationId(task));
                notifiers.put(reqId, notifier);
            }
            return notifier;
        } catch (Throwable e) {
        }
        return null;
    }

    @Override
    public void onTaskQueued(DownloadTask task) {
    }

    @Override
    public void onTaskStopped(DownloadTask task, long downloaded, long total, int percent) {
        try {
            if (AdManager.isDownloadTipsDisplayOnNotification()) {
                DownloadNotifier notifier = getNotifier(task);
                if (notifier != null) {
                    // The error title is passed as the content text as well, since
                    // showErrorNotification also uses it as the title.
                    notifier.showErrorNotification(StringIds.getErrorTitle());
                }
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void onTaskProgress(DownloadTask task, long totalDownloaded, long totalSize, int percent, long delta, long elapsedMs) {
        try {
            if (AdManager.isDownloadTipsDisplayOnNotification()) {
                DownloadNotifier notifier = getNotifier(task);
                if (notifier != null) {
                    // delta over elapsedMs, scaled by 1000 to a per-second rate: a delta of 51200
                    // over 250 ms gives 204800.
                    long speed = 1000 * delta / elapsedMs;
                    notifier.showProgressNotification(percent, speed);
                }
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void onTaskFailed(DownloadTask task, DownloadError error) {
        try {
            if (AdManager.isDownloadTipsDisplayOnNotification()) {
                DownloadNotifier notifier = getNotifier(task);
                if (notifier != null) {
                    String tips = null;

                    // Chooses one of three messages: no network, not enough space, or a general
                    // download error.
                    if (NetworkUtils.isNetworkAvailable(appContext)) {
                        long fileSize = task.getFileSize();

                        // With an unknown or zero size, the space check assumes 10 MiB, which is
                        // 10485760 bytes.
                        if (fileSize <= 0) fileSize = 1024 * 1024 * 10;

                        if (StorageUtils.isSpaceEnough(appContext, fileSize)) {
                            tips = StringIds.getDownloadErrorTips();
                        } else {
                            tips = StringIds.getSpaceNotEnoughTips();
                        }
                    } else {
                        tips = StringIds.getNoNetworkTips();
                    }

                    // The error code is appended after the tips text, for example the text
                    // followed by " code 3" for a code of 3.
                    notifier.showMessageNotification(tips + " code " + error.getCode());
                }
            }
        } catch (Throwable e) {
        }
    }

    // ------------------------------------------------- InstallListener ------------------------------------- //
    @Override
    public void onStart(String packageName, DownloadTask task) {
        // Same id as this task's download notification, so cancel removes that notification and
        // notify replaces it.
        int nId = getNotificationId(task);
        if (!AdManager.isInstallationSuccessTipsDisplayOnNotification()) {
            // 不需要提示安装结果的时候，移除下载成功通知
            NotificationManager notificationManager = AppUtils.getNotificationManager(appContext);
            try {
                notificationManager.cancel(nId);
            } catch (Throwable e) {
            }
        } else {
            // 需要提示安装结果，尝试创建通知
            try {
                NotificationManager notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);

                Intent intent = AppUtils.getLaunchIntent(appContext, packageName);
                // The notification id also serves as the request code, with FLAG_UPDATE_CURRENT
                // refreshing any PendingIntent already held under it; tapping launches the
                // installed package.
                PendingIntent pendingIntent = PendingIntent.getActivity(appContext, nId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                // The default name and the star_on icon below are kept when a lookup throws; the
                // icon is looked up for the host app, not for the installed package.
                String appName = StringIds.getDefaultAppName();
                try {
                    appName = AppUtils.getAppInfo(appContext, packageName).getLabel();
                } catch (Throwable e) {
                }

                int iconId = android.R.drawable.star_on;
                try {
                    iconId = AppUtils.getAppInfo(appContext, appContext.getPackageName()).getIconId();
                } catch (Throwable e) {
                }

                Notification notification = null;
                // From Lollipop on the Builder is used; older versions fill the Notification
                // fields directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Notification.Builder builder = new Notification.Builder(appContext);
                    builder.setAutoCancel(true);
                    builder.setWhen(System.currentTimeMillis());
                    builder.setTicker(StringIds.getInstallSuccessTips());
                    builder.setSmallIcon(iconId);
                    builder.setContentTitle(appName);
                    builder.setContentText(StringIds.getInstallSuccessTips());
                    builder.setContentIntent(pendingIntent);

                    notification = builder.build();
                } else {
                    //  兼容旧版本下的代码
                    Context notificationContext = appContext;
                    CharSequence contentTitle = appName;
                    CharSequence contentText = StringIds.getInstallSuccessTips();

                    notification = new Notification();
                    notification.flags = Notification.FLAG_AUTO_CANCEL;
                    notification.when = System.currentTimeMillis();
                    notification.tickerText = StringIds.getInstallSuccessTips();
                    notification.icon = iconId;
                    // setLatestEventInfo is reached by reflection because later SDKs no longer
                    // declare it; any failure here, as elsewhere in this block, skips the
                    // notification silently.
                    Method method = Class.forName(Notification.class.getName())
                            .getMethod("setLatestEventInfo", new Class[]{Context.class, CharSequence.class,
                                    CharSequence.class, PendingIntent.class});
                    method.invoke(notification, new Object[]{notificationContext, contentTitle, contentText, pendingIntent});
                }

                notificationManager.notify(nId, notification);
            } catch (Throwable e) {
            }
        }
    }

    @Override
    public void onTaskStart(DownloadTask task) {
        try {
            if (AdManager.isDownloadTipsDisplayOnNotification()) {
                DownloadNotifier notifier = getNotifier(task);
                if (notifier != null) {
                    notifier.showStartNotification();
                }
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void onFinish(String packageName, DownloadTask task) {
    }

    @Override
    public void onTaskComplete(DownloadTask task) {
        try {
            if (AdManager.isDownloadTipsDisplayOnNotification()) {
                DownloadNotifier notifier = getNotifier(task);
                if (notifier != null) {
                    // The completion notice is posted only when the saved file exists, since its
                    // tap action installs from that path.
                    File savePathFile = task.getSaveFile();
                    if (savePathFile != null && savePathFile.exists()) {
                        notifier.showCompleteNotification(savePathFile.getPath());
                    }
                }
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void onTaskEnd(DownloadTask task) {
    }
}
