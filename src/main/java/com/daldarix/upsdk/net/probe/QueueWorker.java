/*
 * Loop run on the TaskQueue's worker thread. It takes requests and hands each to the queue's
 * executor, and sleeps 200 ms when the queue is empty, until the thread is interrupted.
 */
package com.daldarix.upsdk.net.probe;

import java.util.concurrent.ExecutorService;

/**
 * 队列工作线程
 */
class QueueWorker implements Runnable {
    final TaskQueue queue;
    final ExecutorService executor;

    QueueWorker(TaskQueue queue) {
        this.queue = queue;
        this.executor = queue.executor;
    }

    @Override
    public void run() {
        try {
            while (!Thread.currentThread().isInterrupted()) {
                ProbeRequest request = queue.takeTask();

                if (request == null) {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {

                        // sleep clears the interrupt flag when it throws; setting it again ends
                        // the while loop.
                        Thread.currentThread().interrupt();
                    }

                } else {
                    executor.execute(request);
                }
            }
        } finally {
            // Shuts down the executor captured at construction; TaskQueue.stop has already put a
            // fresh pool in its field.
            executor.shutdown();
        }
    }


}
