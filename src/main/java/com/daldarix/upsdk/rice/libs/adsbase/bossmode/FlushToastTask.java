package com.daldarix.upsdk.rice.libs.adsbase.bossmode;

import android.content.Context;

import com.daldarix.upsdk.rice.libs.adsbase.res.StringIds;
import com.daldarix.upsdk.rice.libs.adsbase.ui.toast.ToastMaker;

import java.util.List;

final class FlushToastTask implements Runnable {
    final Context context;
    final List taskList;

    FlushToastTask(Context ctx, List list) {
        this.context = ctx;
        this.taskList = list;
    }

    @Override
    public void run() {
        try {
            String msg = StringIds.getPendingTasksText();
            ToastMaker.makeText(context, msg, 1).show();
        } catch (Throwable ignored) {}
    }
}
