/*
 * Adapts an ErrorCallback to HttpListener: a response is passed on as text, with an empty string
 * for an empty result, while a failure reaches onError with code -1 and the exception.
 */
package com.sellevo.dr.http;

import com.sellevo.dr.util.DRUtil;

/**
 * 参数中包含错误码的回调
 */
final class ErrorCallbackListener implements HttpListener {
    private final ErrorCallback callback;

    ErrorCallbackListener(ErrorCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        callback.callback((DRUtil.isEmpty(result) ? "" : (String.valueOf(result))));
    }

    @Override
    public final void onFailure(Throwable e) {
        callback.onError(-1, e);
    }
}
