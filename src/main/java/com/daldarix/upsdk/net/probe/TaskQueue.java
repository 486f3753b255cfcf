/*
 * Holds pending ProbeRequests in a list guarded by the list's own lock and runs them on a fixed
 * thread pool. start launches one QueueWorker thread to drain the list. stop interrupts that
 * thread and creates a new pool, so a later start can run again.
 */
package com.daldarix.upsdk.net.probe;

import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 任务队列
 */
public class TaskQueue {

    ExecutorService executor;
    private LinkedList tasks;
    private Thread workerThread;
    private int fifoOrder;
    private int threadCount;

    /**
     * @param order       0表示FIFO;{@link #takeTask()}
     * @param threadCount 工作线程数，最大不能超过10
     */
    public TaskQueue(int order, int threadCount) {
        // Any nonzero order selects LIFO. Threads are clamped to 1..10, so 0 becomes 1 and 15
        // becomes 10.
        fifoOrder = (order == 0) ? 0 : 1;
        if (threadCount < 1)
            threadCount = 1;
        if (threadCount > 10)
            threadCount = 10;
        this.threadCount = threadCount;
        executor = Executors.newFixedThreadPool(this.threadCount);
        tasks = new LinkedList();
    }

    /**
     * Returns null when the list is empty, which the worker treats as a cue to sleep.
     */
    final ProbeRequest takeTask() {
        synchronized (tasks) {
            ProbeRequest request = null;
            if (tasks.size() > 0) {
                request = (ProbeRequest) ((fifoOrder == 0) ? tasks.removeFirst()
                        : tasks.removeLast());
            }
            return request;
        }
    }

    public void start() {
        // Repeated start calls before stop are ignored.
        if (workerThread == null) {
            workerThread = new Thread(new QueueWorker(this));
            workerThread.start();
        }
    }

    public void addTask(ProbeRequest request) {
        synchronized (tasks) {
            tasks.addLast(request);
        }
    }

    public void stop() {
        if (workerThread != null) {
            workerThread.interrupt();
            workerThread = null;
            executor = Executors.newFixedThreadPool(threadCount);
        }
    }
}
