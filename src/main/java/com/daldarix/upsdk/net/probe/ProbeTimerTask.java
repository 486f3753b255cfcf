/*
 * Timer task that resubmits the probe's request with retryCount increased by one when it fires.
 */
package com.daldarix.upsdk.net.probe;

import java.util.TimerTask;

/**
 * 定时任务
 */
class ProbeTimerTask extends TimerTask {

    final PointProbe probe;

    ProbeTimerTask(PointProbe probe) {
        this.probe = probe;
    }

    @Override
    public void run() {
        int count = probe.retryCount + 1;
        probe.submitProbe(count);
    }
}
