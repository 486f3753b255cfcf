package com.sellevo.dr.http;

import com.sellevo.dr.util.Logger;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 请求队列已满时在提交线程中执行
 */
final class RejectHandler implements RejectedExecutionHandler {

    @Override
    public final void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        Logger.error("请求队列已满，在当前线程执行");
        if (!executor.isShutdown()) {
            r.run();
        }
    }
}
