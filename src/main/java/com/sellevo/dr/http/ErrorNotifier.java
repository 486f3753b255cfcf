/*
 * Runnable posted to the main thread after a request throws; it hands the task's URL to the
 * dispatcher with a null body and code -1.
 */
package com.sellevo.dr.http;

/**
 * 异常监听器
 *
 */
final class ErrorNotifier implements Runnable {

    /**
     * 请求任务类
     */
    private HttpTask task;

    /**
     * 构造器
     *
     * @param task 任务线程类
     */
    ErrorNotifier(HttpTask task) {
        this.task = task;
    }

    /**
     * 实现run方法
     */
    @Override
    public final void run() {

        // Only the listener given at construction is told; listeners added later through
        // addListener are not.
        if (task.listener != null) {
            task.dispatcher.deliver((task.listener),
                    task.request.getUrl(), null, -1);
        }

    }

}
