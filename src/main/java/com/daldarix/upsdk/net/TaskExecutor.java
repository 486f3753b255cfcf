/*
 * A process-wide singleton that runs work on a fixed pool of five threads, or posts it to the main
 * thread through a Handler bound to the main Looper.
 */
package com.daldarix.upsdk.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.daldarix.upsdk.net.http.HttpTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {

    private static TaskExecutor instance = null;
    private static Context context;
    private ExecutorService pool;
    private Handler mainHandler;
    
    private TaskExecutor(){
        pool = Executors.newFixedThreadPool(5);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized TaskExecutor getInstance(){
        if(instance == null){
            instance = new TaskExecutor();
        }
        return instance;
    }

    /** 在线程池中执行 */
    public static boolean execute(Runnable task){
        // A null task is rejected with false instead of being queued.
        if(task == null){
            return false;
        }
        getInstance().pool.execute(task);
        return true;
    }

    /** 在主线程中执行 */
    public boolean post(Runnable task){
        // Returns false for a null task, or when the main Looper's queue does not accept the post.
        return task != null && mainHandler.post(task);
    }

    public boolean postDelayed(Runnable task, long delayMillis){
        return task != null && mainHandler.postDelayed(task, delayMillis);
    }

    public static boolean isMainThread(){
        return Looper.myLooper() == Looper.getMainLooper();
    }
    
    public static TaskExecutor getInstance(Context context){
    	TaskExecutor.context=context;
        return getInstance();
    }
    
    public void execute(HttpTask task){
        // Unlike execute, submit keeps a thrown exception inside the returned Future, which is
        // discarded here.
        pool.submit(task);
    }
}
