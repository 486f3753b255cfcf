package com.sellevo.dr.http;

/**
 * http回调监听器
 */
public interface HttpListener {

    /**
     * 请求成功时被调用
     *
     * @param result 结果
     */
    void onSuccess(Object result);

    /**
     * 请求失败时被调用
     *
     * @param e 异常
     */
    void onFailure(Throwable e);
}
