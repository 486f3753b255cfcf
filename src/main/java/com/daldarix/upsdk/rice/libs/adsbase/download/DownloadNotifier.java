/*
 * Posts and updates one system notification for a single download, under a fixed id supplied by
 * the caller. Titles are formatted once in the constructor from the ad's app name, with generic
 * strings as fallback. Each show method first makes sure its PendingIntent exists and then calls
 * postNotification. Start, progress, message and error share an empty open intent, while
 * completion gets an install intent for the saved file. Posting under the same id replaces the
 * earlier notification, and all failures are swallowed.
 */
package com.daldarix.upsdk.rice.libs.adsbase.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.daldarix.upsdk.rice.libs.adsbase.ad.model.AdInfo;
import com.daldarix.upsdk.rice.libs.adsbase.ad.model.AppInfo;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsRequestInfo;
import com.daldarix.upsdk.rice.libs.adsbase.res.StringIds;
import com.daldarix.upsdk.rice.libs.core.app.AppUtils;
import com.daldarix.upsdk.utils.device.StringUtils;

import java.lang.reflect.Method;

class DownloadNotifier {

    private Context appContext;
    /**
     * Set by showStartNotification and reused as the timestamp of progress updates, so the
     * displayed time stays at the download start; it is 0 if progress comes before any start.
     */
    private long lastUpdateTime;
    private PendingIntent openIntent;
    private PendingIntent completeIntent;
    private int notificationId;
    private NotificationManager notificationManager;
    private String progressTitle;
    private String completeTitle;
    private String infoTitle;

    DownloadNotifier(Context context, JsRequestInfo requestInfo, int notificationId) {
        appContext = context.getApplicationContext();
        this.notificationId = notificationId;

        if (requestInfo != null) {
            try {
                AdInfo adInfo = requestInfo.getAdInfo();
                if (adInfo != null) {
                    AppInfo appInfo = adInfo.getAppInfo();
                    if (appInfo != null) {
                        String appName = appInfo.getAppName();
                        if (appName != null) {
                            // Without an app name all three titles fall back below; a format
                            // exception midway leaves the titles not yet assigned to those same
                            // fallbacks.
                            progressTitle = String.format(StringIds.getDownloadingTitleFormat(), appName);
                            infoTitle = String.format(StringIds.getInfoTitleFormat(), appName);
                            completeTitle = String.format(StringIds.getCompleteTitleFormat(), appName);
                        }
                    }
                }
            } catch (Throwable e) {
            }
        }

        if (progressTitle == null) {
            progressTitle = StringIds.getDownloadingTitle();
        }

        if (infoTitle == null) {
            infoTitle = StringIds.getInfoTitle();
        }

        if (completeTitle == null) {
            completeTitle = StringIds.getCompleteTitle();
        }
    }

    @SuppressWarnings({"deprecation"})
    private void postNotification(Context context, int notificationId, String ticker, String title, String desc, PendingIntent pendingIntent, final int iconId, long when) {
        try {
            if (notificationManager == null) {
                notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Notification.Builder builder = new Notification.Builder(appContext);
                builder.setAutoCancel(true);
                // setOnlyAlertOnce keeps the frequent progress reposts under the same id from
                // alerting again.
                builder.setOnlyAlertOnce(true);

                // Every show method in this class passes a null ticker, so in practice no ticker
                // is set.
                if (!StringUtils.isEmpty(new String[]{ticker})) {
                    builder.setTicker(ticker);
                }

                builder.setWhen(when);
                builder.setSmallIcon(iconId);
                builder.setContentTitle(title);
                builder.setContentText(desc);
                builder.setContentIntent(pendingIntent);


                Notification notification = builder.build();
                notificationManager.notify(notificationId, notification);

            } else {
                // Below Lollipop the fields are set directly and setLatestEventInfo is called by
                // reflection; any failure skips the post.
                Context notificationContext = context.getApplicationContext();
                CharSequence contentTitle = title;
                CharSequence contentText = desc;
                Notification notification = new Notification();
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                if (!StringUtils.isEmpty(new String[]{ticker})) {
                    notification.tickerText = ticker;
                }

                notification.when = when;
                notification.icon = iconId;
                Method method = Class.forName(Notification.class.getName())
                        .getMethod("setLatestEventInfo", new Class[]{Context.class, CharSequence.class,
                                CharSequence.class, PendingIntent.class});
                method.invoke(notification, new Object[]{notificationContext, contentTitle, contentText, pendingIntent});

                notificationManager.notify(notificationId, notification);
            }

        } catch (Throwable e) {
        }
    }

    private boolean ensureOpenIntent() {
        boolean isValid = false;
        try {
            // Created once and then reused; it wraps an empty Intent with the notification id as
            // request code, and the show methods that need it post nothing when it cannot be made.
            if (openIntent == null) {
                Intent intent = new Intent();
                openIntent = PendingIntent.getActivity(appContext, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            isValid = openIntent != null;
        } catch (Throwable e) {
        }
        return isValid;
    }

    private boolean ensureCompleteIntent(String path) {
        boolean isValid = false;
        try {
            // Rebuilt on every call with the install intent for the given path; an empty path or a
            // thrown error returns false, and the completion notice is skipped.
            if (!StringUtils.isEmpty(new String[]{path})) {
                Intent intent = AppUtils.getInstallIntent(path);
                completeIntent = PendingIntent.getActivity(appContext, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                isValid = completeIntent != null;
            }
        } catch (Throwable e) {
        }
        return isValid;
    }

    void showStartNotification() {
        try {
            if (ensureOpenIntent()) {
                // Records the start time that later progress updates reuse as their timestamp.
                lastUpdateTime = System.currentTimeMillis();
                postNotification(appContext, notificationId, null, progressTitle, StringIds.getStartTips(), openIntent, android.R.drawable.stat_sys_download, lastUpdateTime);
            }
        } catch (Throwable e) {
        }
    }

    void showProgressNotification(int percentage, long speed) {
        try {
            if (ensureOpenIntent()) {
                StringBuilder builder = new StringBuilder(100);
                // For percentage 45 and speed 204800 the text is the progress label, "45% . ", the
                // speed label and 200, the speed divided by 1024.
                builder.append(StringIds.getProgressLabel()).append(percentage).append("% . ").append(StringIds.getSpeedLabel()).append(speed / 1024l).append("");

                String content = builder.toString();
                postNotification(appContext, notificationId, null, progressTitle, content, openIntent, android.R.drawable.stat_sys_download, lastUpdateTime);
            }
        } catch (Throwable e) {
        }
    }

    void showCompleteNotification(String path) {
        try {
            if (ensureCompleteIntent(path)) {
                // The current time and the done icon mark when the download finished.
                postNotification(appContext,
                        notificationId,
                        null,
                        completeTitle,
                        StringIds.getCompleteTips(),
                        completeIntent,
                        android.R.drawable.stat_sys_download_done,
                        System.currentTimeMillis());
            }
        } catch (Throwable e) {
        }
    }

    void showMessageNotification(String content) {
        try {
            if (ensureOpenIntent()) {
                postNotification(appContext, notificationId, null, infoTitle, content, openIntent, android.R.drawable.stat_sys_download_done, System.currentTimeMillis());
            }
        } catch (Throwable e) {
        }
    }

    /**
     * The argument becomes the content text under the error title.
     */
    void showErrorNotification(String path) {
        try {
            if (ensureOpenIntent()) {
                postNotification(appContext, notificationId, null, StringIds.getErrorTitle(), path, openIntent, android.R.drawable.stat_sys_download_done, System.currentTimeMillis());
            }
        } catch (Throwable e) {
        }
    }
}
