package com.daldarix.upsdk.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.daldarix.upsdk.tasks.TaskConverter;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 汇总各平台的任务：去重、按奖励排序后显示
 *
 */
class TaskListHandler extends Handler {

    final TaskListFragment fragment;

    TaskListHandler(TaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 5000) {
            if (msg.obj != null) {
                fragment.webTasks.addAll((ArrayList) msg.obj);
            }
        } else if (msg.what >= 4001 && msg.what <= 4004) {
            fragment.appTasks.addAll((ArrayList) msg.obj);
        }
        fragment.replies++;

        ArrayList appList = TaskConverter.removeDuplicates(fragment.appTasks);
        Collections.sort(appList);
        ArrayList tasks = new ArrayList(fragment.webTasks);
        tasks.addAll(appList);
        fragment.adapter.updateTasks(tasks, fragment.taskType == 2);
        if (!tasks.isEmpty()) {
            fragment.noticeView.setVisibility(View.GONE);
        } else if (fragment.replies >= fragment.expectedReplies()) {
            fragment.noticeView.setText("暂时没有任务，请稍后再来");
        }
    }
}
