package com.daldarix.upsdk.ui;

import android.widget.Toast;

import com.valnerel.OnAddPointsListener;

/**
 * 点乐下载任务的积分回调
 *
 */
class TaskDetailPointsListener implements OnAddPointsListener {

    final UpsTaskDetailActivity activity;

    TaskDetailPointsListener(UpsTaskDetailActivity upsTaskDetailActivity) {
        activity = upsTaskDetailActivity;
    }

    @Override
    public void addPointsSucceeded(String adName, String step, int points) {
    }

    @Override
    public void addPointsFailed(String errorMessage) {
        Toast.makeText(activity, "抱歉，积分获取失败，请稍后再试！", Toast.LENGTH_SHORT).show();
    }
}
