package com.daldarix.upsdk.ui;

import android.view.View;

/**
 * "返回"按钮关闭当前界面
 *
 */
class TaskDetailCloseListener implements View.OnClickListener {

    final UpsTaskDetailActivity activity;

    TaskDetailCloseListener(UpsTaskDetailActivity upsTaskDetailActivity) {
        activity = upsTaskDetailActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
