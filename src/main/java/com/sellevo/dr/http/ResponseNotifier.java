/*
 * Runs on the main thread after a task finishes without an exception. It forwards the task's
 * result and status code, together with the request URL, to the dispatcher once for each non-null
 * listener attached to the task.
 */
package com.sellevo.dr.http;

import java.util.ArrayList;

/**
 * 响应通知器
 *
 */
final class ResponseNotifier implements Runnable {

    /**
     * 请求任务类
     */
    private HttpTask task;
    /**
     * 响应内容
     */
    private final Object body;
    /**
     * 响应状态码
     */
    private final int code;

    /**
     * 构造器
     *
     * @param task 任务线程类
     * @param body 返回数据
     * @param code 状态码
     */
    ResponseNotifier(HttpTask task, Object body, int code) {
        this.task = task;
        this.body = body;
        this.code = code;
    }

    /**
     * 实现run方法
     */
    @Override
    public final void run() {

        // The list is read when this runs, so listeners added to the task before this point are
        // included.
        for (HttpListener listener : (ArrayList<HttpListener>) task.listeners) {
            if (listener != null) {
                task.dispatcher.deliver(listener,
                        task.request.getUrl(), body, code);
            }
        }
    }
}
