package com.daldarix.upsdk.rice.libs.adsbase.bossmode;

import android.content.Context;

import com.daldarix.upsdk.rice.core.SdkInitializer;
import com.daldarix.upsdk.rice.libs.common.util.TaskExecutor;

import java.util.List;

public class PendingTaskFlusher {

    public static void flushPendingTasks(Context context) {
        try {
            SdkInitializer.init(context);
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
