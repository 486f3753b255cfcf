package com.sellevo.dr.util;

import com.sellevo.dr.sdk.DRInitListener;

/**
 * 在主线程回调初始化结果
 */
final class InitCallbackTask implements Runnable {
    private final DRInitListener listener;
    private final boolean success;

    InitCallbackTask(DRInitListener listener, boolean success) {
        this.listener = listener;
        this.success = success;
    }

    @Override
    public final void run() {
        if (listener != null) {
            listener.onInit(success);
        }
    }
}
