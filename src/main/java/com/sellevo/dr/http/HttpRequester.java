/*
 * Owns a shared thread pool on which HttpTask objects run, and exposes static methods that wrap a
 * request, a dispatcher and a listener into a task of the right type and submit it. Only the
 * private constructor creates the pool, so instance() must be called once before any submit
 * method. Each method fixes the task's request type: enqueue and submit make text GETs, submitPost
 * makes a POST and submitBitmap an image GET.
 */
package com.sellevo.dr.http;

import com.sellevo.dr.request.HttpRequest;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 *
 * 方法实现类,http请求类,单例的
 *
 *
 */
public class HttpRequester {
    private static volatile HttpRequester instance = null;

    @SuppressWarnings("unused")
    private static final String TAG = "DRHttpReuqester";

    private static volatile ThreadPoolExecutor executor;

    /**
     * 构造器,只允许被构造一次
     */
    private HttpRequester() {
        // Pool sizing example: with 4 cores the pool keeps 5 threads, queues up to 128 tasks, and
        // grows towards 9 threads only once that queue is full; tasks beyond that go to
        // RejectHandler. Idle threads above the core count stop after 30 seconds.
        int cpuCores = Runtime.getRuntime().availableProcessors();
        RejectedExecutionHandler handler = new RejectHandler();
        executor = new ThreadPoolExecutor(1 + cpuCores, 1 + cpuCores
                * 2, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(128), handler);
    }

    public static HttpTask submit(HttpRequest request,
                                  ResponseDispatcher dispatcher, HttpListener listener) {
        HttpTask task = new HttpTask(request, dispatcher, listener);
        // The returned task lets the caller attach more listeners with addListener, and those are
        // included if added before the response notification runs on the main thread.
        executor.submit(task);
        return task;
    }

    public static void purgeQueue() {
        if (executor != null) {
            // purge drops cancelled tasks still waiting in the queue; before instance() has run
            // there is no pool, so nothing happens.
            executor.purge();
        }
    }

    public static void submitPost(HttpRequest request,
                                  ResponseDispatcher dispatcher, boolean compress, HttpListener listener) {
        HttpTask task = new HttpTask(request, compress, dispatcher, listener);
        executor.submit(task);
    }

    /**
     * Double-checked locking: the volatile field lets the fast path skip the lock, and the second
     * null check inside the lock keeps two racing threads from building two pools.
     */
    public static HttpRequester instance() {
        if (instance != null) {
            return instance;
        }
        synchronized (HttpRequester.class) {
            if (instance == null) {
                instance = new HttpRequester();
            }
        }
        return instance;
    }

    /**
     * 提交get请求放入队列直接执行一次请求
     *
     * @param request    请求对象
     * @param dispatcher 控制器
     * @param listener   回调对象
     */
    public static void enqueue(HttpRequest request,
                               ResponseDispatcher dispatcher, HttpListener listener) {
        HttpTask task = new HttpTask(request, 1, dispatcher, listener);
        executor.submit(task);
    }

    /**
     * 提交图片get请求放入队列直接执行一次请求
     *
     * @param request    请求对象
     * @param dispatcher 控制器
     * @param listener   回调对象
     * @return 请求任务
     */
    public static HttpTask submitBitmap(HttpRequest request,
                                        ResponseDispatcher dispatcher, HttpListener listener) {
        HttpTask task = new HttpTask(request, 3, dispatcher, listener);
        executor.submit(task);
        return task;
    }
}
