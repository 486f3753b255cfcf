/*
 * Performs one HTTP exchange on a pool thread and reports the outcome on the Android main thread.
 * run picks the operation from requestType (1 text GET, 2 POST, 3 image GET) and turns the
 * response into a string or a Bitmap. It then posts a ResponseNotifier with that result and a
 * status code, or an ErrorNotifier if anything throws. The listeners list starts with the
 * constructor's listener and grows through addListener; ResponseNotifier reads that list on the
 * main thread.
 */
package com.sellevo.dr.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sellevo.dr.request.HttpRequest;
import com.sellevo.dr.util.DRUtil;
import com.sellevo.dr.util.Logger;

import java.util.ArrayList;

import org.apache.http.HttpEntity;

/**
 * http请求任务类,在线程池中执行任务
 *
 */
public final class HttpTask implements Runnable {

    /**
     * Defaults to 1, so the three-argument constructor used by HttpRequester.submit yields a text
     * GET.
     */
    private int requestType = 1;

    /**
     * 回调方法类列表
     */
    ArrayList listeners = new ArrayList();
    /**
     * 请求信息类
     */
    HttpRequest request;
    ResponseDispatcher dispatcher;
    HttpListener listener;
    private boolean compress = false;
    /**
     * Bound to the main looper at construction, so the task can be built on any thread and still
     * deliver its results on the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public HttpTask(HttpRequest request, int requestType,
                    ResponseDispatcher dispatcher, HttpListener listener) {
        this(request, dispatcher, listener);
        this.requestType = requestType;
    }

    public HttpTask(HttpRequest request, ResponseDispatcher dispatcher,
                    HttpListener listener) {
        this.dispatcher = dispatcher;
        this.request = request;
        this.listener = listener;
        listeners.add(listener);
    }

    public HttpTask(HttpRequest request, boolean compress,
                    ResponseDispatcher dispatcher, HttpListener listener) {
        // A POST built with a compress flag always uses type 2.
        this(request, 2, dispatcher, listener);
        this.compress = compress;
    }

    private void postToMain(Runnable runnable) {
        try {
            if (mainHandler == null) {
                Looper.prepare();
                this.mainHandler = new Handler(Looper.getMainLooper());
                Looper.loop();
            }
            mainHandler.post(runnable);
        } catch (Exception e) {
            // A failure to post is only logged, so in that case no listener hears about this
            // request.
            Log.e("DRHttpUtil", "Handler has an exception:" + e.getMessage());
        }
    }

    public final void addListener(HttpListener listener) {
        listeners.add(listener);
    }

    @SuppressWarnings({"deprecation", "static-access"})
    @Override
    public final void run() {
        try {
            HttpEntity entity = null;
            Object obj = null;
            Object result = null;
            if (1 == requestType) {
                obj = HttpHelper.executeGet(request);
                if (obj != null && obj instanceof HttpEntity) {
                    entity = (HttpEntity) obj;
                    result = HttpHelper.readEntity(entity, "UTF-8");
                }
            } else if (2 == requestType) {
                obj = HttpHelper.post(request, request.getBody(), compress);
                if (obj != null && obj instanceof HttpEntity) {
                    entity = (HttpEntity) obj;
                    result = HttpHelper.readEntity(entity, "UTF-8");
                }
            } else if (3 == requestType) {
                obj = HttpHelper.executeGet(request);
                if (obj != null) {
                    if (obj instanceof HttpEntity) {
                        entity = (HttpEntity) obj;
                        // A fresh 200 image is decoded straight from the entity stream, while a
                        // 304 already returns the Bitmap loaded from disk.
                        result = BitmapFactory.decodeStream(entity.getContent());
                    } else if (obj instanceof Bitmap) {
                        result = obj;
                    }
                }
            }
            // The code reports what was obtained, not the raw HTTP status: an entity means 200, a
            // cached Bitmap means 304, and null means -1. For example, a 404 on a GET, or three
            // 502s, give result null and code -1.
            int code = -1;
            if (obj != null) {
                if (obj instanceof HttpEntity) {
                    code = 200;
                } else if (obj instanceof Bitmap) {
                    code = 304;
                }
            }
            postToMain(new ResponseNotifier(this, result, code));
        } catch (Exception e) {
            // Any exception, including connection timeouts and URL syntax errors, is logged with
            // its stack trace and reported through ErrorNotifier instead of ResponseNotifier.
            Logger.error(" 请求失败 "
                    + "  url：" + request.getUrl() + "，异常:" + DRUtil.getStackTraceText(e));
            postToMain(new ErrorNotifier(this));
        }
    }
}
