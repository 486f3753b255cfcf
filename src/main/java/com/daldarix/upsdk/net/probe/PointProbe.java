/*
 * Drives a repeating poll loop. start builds one ProbeRequest bound to this callback and enqueues
 * it on the scheduler. Each onDelay schedules a ProbeTimerTask, which re-enqueues that same
 * request with a larger retryCount, so polling continues as long as responses keep calling
 * onDelay. onResult passes the message to the UPS listener and posts a notification built from the
 * message JSON. onError only logs, so nothing here schedules another poll after an error.
 */
package com.daldarix.upsdk.net.probe;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.daldarix.upsdk.UPS;
import com.daldarix.upsdk.UPSListener;
import com.daldarix.upsdk.UpsMainActivity;
import com.daldarix.upsdk.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分任务探测
 */
public class PointProbe implements ProbeCallback {

    /**
     * Read by ProbeTimerTask to compute the next count; start resets it to 0.
     */
    int retryCount = 0;  //已发起的探测次数

    private TaskScheduler scheduler;
    private ProbeRequest probeRequest;
    private Context context;

    public PointProbe(TaskScheduler scheduler, Context context) {
        this.scheduler = scheduler;
        this.context = context;
    }

    /**
     * start must run first; before that probeRequest is null and TaskScheduler.enqueue drops it.
     */
    void submitProbe(int count) {
        retryCount = count;
        scheduler.enqueue(probeRequest);
    }

    private void showRewardNotification(String taskJsonInfo) throws PackageManager.NameNotFoundException, JSONException {

        int iconResId = context.getPackageManager().getPackageInfo(
                context.getPackageName(), 0).applicationInfo.icon;
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        String userTip = "完成任务获取积分";
        long time = System.currentTimeMillis();
        Notification notification = new Notification(iconResId, userTip, time);
        notification.defaults = Notification.DEFAULT_ALL;


        // A distinct data URI each time makes Intent equality fail between notifications, so each
        // gets its own PendingIntent instead of FLAG_UPDATE_CURRENT rewriting an earlier one.
        String action = "custom://" + System.currentTimeMillis();

        Intent nfIntent = new Intent(context, UpsMainActivity.class);
        nfIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        nfIntent.putExtra("ups_main_type", 3001);
        nfIntent.setData(Uri.parse(action));
        PendingIntent contentIntent = PendingIntent.getActivity(context,
                0, nfIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The message must be a JSON object string, otherwise JSONException is thrown and caught
        // in onResult.
        JSONObject jsonObject = new JSONObject(taskJsonInfo);
        String note = jsonObject.optString("note");
        String title = jsonObject.optString("title");
        // An empty or missing title falls back to a default heading; a missing note becomes an
        // empty string.
        if (TextUtils.isEmpty(title)) {
            title = "恭喜赚取奖励";
        }
        notification.setLatestEventInfo(context, title, note, contentIntent);

        if (notification != null) {
            // The fixed id 1000 makes a newer reward notification replace the previous one.
            notificationManager.notify(1000, notification);
        }
    }

    public void start() {
        probeRequest = new ProbeRequest(context, this);
        submitProbe(0);
    }

    @Override
    public void onDelay(long delayInMs) {

        scheduler.schedule(new ProbeTimerTask(this), delayInMs);
    }

    @Override
    public void onError(String msg) {
        Logger.d("test", "PointCallBack failed " + Thread.currentThread());
    }

    @Override
    public void onResult(String msg, int mark) {
        // Both the listener callback and the notification happen only when a listener is
        // registered.
        UPSListener listener = UPS.getInstance().getListener();
        if (listener != null) {
            listener.onTaskFinished(msg);
            try {
                showRewardNotification(msg);
            } catch (PackageManager.NameNotFoundException e) {
                Logger.e("test_notifi", e.toString());
            } catch (JSONException e) {
                Logger.e("test_notifi", e.toString());
            }
        }
    }
}
