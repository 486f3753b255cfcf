package com.daldarix.upsdk.ui;

/**
 * 详情加载完成后滚动到顶部
 *
 */
class TaskDetailScrollTask implements Runnable {

    final UpsTaskDetailActivity activity;

    TaskDetailScrollTask(UpsTaskDetailActivity upsTaskDetailActivity) {
        activity = upsTaskDetailActivity;
    }

    @Override
    public void run() {
        activity.scrollView.scrollTo(0, 0);
    }
}
