package com.daldarix.upsdk.net.probe;

import java.util.TimerTask;

/**
 * 定时任务
 */
class ProbeTimerTask extends TimerTask {

    final PointProbe outer;

    ProbeTimerTask(PointProbe outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        int count = outer.retryCount + 1;
        outer.submitProbe(count);
    }
}
