package com.daldarix.upsdk.net;

import android.content.Context;

import com.daldarix.upsdk.net.http.HttpTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {

    private static TaskExecutor instance = null;
    private static Context context;
    private ExecutorService pool;
    
    private TaskExecutor(){
        pool = Executors.newFixedThreadPool(5);
    }
    
    public static TaskExecutor getInstance(Context context){
    	TaskExecutor.context=context;
        if(instance == null){
            instance = new TaskExecutor();
        }
        return instance;
    }
    
    public void execute(HttpTask task){
        pool.submit(task);
    }
}
