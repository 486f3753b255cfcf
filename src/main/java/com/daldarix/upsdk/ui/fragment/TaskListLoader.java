package com.daldarix.upsdk.ui.fragment;

import android.content.Context;
import android.os.Handler;

import com.daldarix.upsdk.tasks.TaskDispatcher;

/**
 * 在后台线程依次取各平台的任务，结果经 Handler 回到界面
 *
 */
class TaskListLoader implements Runnable {

    final Context context;
    final int taskType;
    final Handler handler;

    TaskListLoader(Context context, int taskType, Handler handler) {
        this.context = context;
        this.taskType = taskType;
        this.handler = handler;
    }

    @Override
    public void run() {
        // 101 下载任务, 102 签到任务
        int taskKind = taskType == 2 ? 102 : 101;
        TaskDispatcher dispatcher = TaskDispatcher.getInstance(context);
        if (taskType != 2) {
            dispatcher.fetchTaskList(handler);
        }
        dispatcher.sendYoumiTasks(taskKind, handler);
        dispatcher.sendDianjoyTasks(taskKind, handler);
        dispatcher.sendDowTasks(taskKind, handler);
        dispatcher.sendDianRuTasks(taskKind, handler);
    }
}
