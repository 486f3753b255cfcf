/*
 * Sends requests to the TaskQueue at once, or runs TimerTasks after a delay on one Timer.
 */
package com.daldarix.upsdk.net.probe;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 任务调度器
 */
public class TaskScheduler {

    private TaskQueue queue;
    private Timer timer;

    public TaskScheduler(TaskQueue queue) {
        this.queue = queue;
        timer = new Timer();
    }

    public void enqueue(ProbeRequest request) {
        // A null request is silently skipped.
        if (request != null) {
            queue.addTask(request);
        }
    }

    public void schedule(TimerTask task, long delay) {
        timer.schedule(task, delay);
    }

}
