package com.sellevo.dr.http;

/**
 * 异步请求结果分发器
 */
public interface ResponseDispatcher {

    /**
     * 请求处理结果
     *
     * @param callback 回调方法
     * @param url      请求地址
     * @param result   返回内容String或Bitmap
     * @param code     结果状态码
     */
    void deliver(HttpListener callback, String url, Object result, int code);
}
