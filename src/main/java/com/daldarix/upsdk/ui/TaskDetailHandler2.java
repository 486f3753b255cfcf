package com.daldarix.upsdk.ui;

/**
 * 任务详情界面的下载辅助对象
 *
 */
class TaskDetailHandler2 {

    final UpsTaskDetailActivity activity;

    TaskDetailHandler2(UpsTaskDetailActivity upsTaskDetailActivity) {
        activity = upsTaskDetailActivity;
    }
}
