/*
 * Turns message code 1 into a call to the task detail screen's bindTaskViews on the handler's
 * looper thread, so callers on other threads can refresh views; other codes do nothing.
 */
package com.daldarix.upsdk.ui;

import android.os.Handler;
import android.os.Message;

/**
 * 任务刷新处理句柄
 *
 */
class TaskDetailHandler extends Handler {

    final UpsTaskDetailActivity activity;

    TaskDetailHandler(UpsTaskDetailActivity upsTaskDetailActivity) {
        activity = upsTaskDetailActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.bindTaskViews();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
