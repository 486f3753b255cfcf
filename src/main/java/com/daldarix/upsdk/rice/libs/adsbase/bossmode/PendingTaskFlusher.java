package com.daldarix.upsdk.rice.libs.adsbase.bossmode;

import android.content.Context;

import com.daldarix.upsdk.rice.os.startup.StartupInitializer;
import com.daldarix.upsdk.net.TaskExecutor;

import java.util.List;

public class PendingTaskFlusher {

    public static void flushPendingTasks(Context context) {
        try {
            StartupInitializer.init(context);
            List taskList = PendingTaskStore.getInstance(context).getPendingTasks();
            if (taskList != null && taskList.size() > 0) {
                TaskExecutor.getInstance().post(new FlushToastTask(context, taskList));
            }
            PendingTaskStore.getInstance(context).clear();
        } catch (Exception e) {
            // ignore
        }
    }
}
