package com.sellevo.dr.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.sellevo.dr.api.ApiRequests;
import com.sellevo.dr.http.HttpHelper;
import com.sellevo.dr.task.TaskBean;
import com.sellevo.dr.util.DRUtil;

/**
 * 统计任务应用在前台运行的时间,达到试玩时间后上报
 */
public class ProcessService extends Service {
    private static final long CHECK_INTERVAL = 1000;

    private Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        TaskBean taskBean = intent == null ? null : (TaskBean) intent.getSerializableExtra("adInfo");
        if (taskBean != null) {
            HttpHelper.getWithCallback(ApiRequests.getReportUrl("open_app", taskBean), new ReportCallback("open_app"));
            handler.postDelayed(new RunTimeWatcher(taskBean), CHECK_INTERVAL);
        }
        return START_STICKY;
    }

    /**
     * 每秒检查一次应用是否在前台
     */
    private final class RunTimeWatcher implements Runnable {
        private final TaskBean taskBean;
        private final int runtime;
        private int seconds;

        RunTimeWatcher(TaskBean taskBean) {
            this.taskBean = taskBean;
            this.runtime = DRUtil.isEmpty(taskBean.runtime) ? 0 : Integer.parseInt(taskBean.runtime.trim());
        }

        @Override
        public void run() {
            if (!DRUtil.isAppForeground(ProcessService.this, taskBean.processName)) {
                DRUtil.showToast(ProcessService.this, "试玩时间不足" + runtime + "秒，任务未完成，请重新打开！");
                return;
            }
            seconds++;
            if (seconds >= runtime) {
                HttpHelper.getWithCallback(ApiRequests.getReportUrl("try_report", taskBean),
                        new ReportCallback("try_report"));
            } else {
                handler.postDelayed(this, CHECK_INTERVAL);
            }
        }
    }
}
