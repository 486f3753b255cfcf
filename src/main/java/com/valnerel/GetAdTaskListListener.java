package com.valnerel;

/**
 * 任务广告列表回调，与列表回调同形
 */
public interface GetAdTaskListListener extends GetAdListListener {
}
