package com.sellevo.dr.sdk;

/**
 * 初始化结果回调
 */
public interface DRInitListener {

    void onInit(boolean success);
}
