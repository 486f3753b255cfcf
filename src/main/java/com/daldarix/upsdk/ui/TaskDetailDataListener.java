package com.daldarix.upsdk.ui;

import java.util.Map;

import cn.garmelin.android.listener.DataListener;

/**
 * 多盟任务详情数据回调
 *
 */
class TaskDetailDataListener implements DataListener {

    final UpsTaskDetailActivity activity;

    TaskDetailDataListener(UpsTaskDetailActivity upsTaskDetailActivity) {
        activity = upsTaskDetailActivity;
    }

    @Override
    public void onResponse(Object... objs) {
        if (objs != null && objs.length > 0) {
            activity.detailData = (Map) objs[0];
            activity.parseDetailTasks();
        }
    }

    @Override
    public void onError(String error) {
    }
}
