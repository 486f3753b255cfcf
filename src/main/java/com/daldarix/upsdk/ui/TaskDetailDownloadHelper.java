package com.daldarix.upsdk.ui;

/**
 * 任务详情界面的下载辅助对象
 *
 */
class TaskDetailDownloadHelper {

    final UpsTaskDetailActivity activity;

    TaskDetailDownloadHelper(UpsTaskDetailActivity upsTaskDetailActivity) {
        activity = upsTaskDetailActivity;
    }
}
