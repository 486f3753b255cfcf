/*
 * Callback interface: retry delay in milliseconds, error message, or result message.
 */
package com.daldarix.upsdk.net.probe;

/**
 * 网络操作回调
 */
public interface ProbeCallback {
    void onDelay(long delayInMs);

    void onError(String msg);

    void onResult(String msg, int mark);
}
