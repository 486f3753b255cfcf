package com.daldarix.upsdk.net.probe;

/**
 * 队列工作线程
 */
class QueueWorker implements Runnable {
    final TaskQueue queue;

    QueueWorker(TaskQueue queue) {
        this.queue = queue;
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

                        Thread.currentThread().interrupt();
                    }

                } else {
                    queue.executor.execute(request);
                }
            }
        } finally {
            queue.executor.shutdown();
        }
    }


}
