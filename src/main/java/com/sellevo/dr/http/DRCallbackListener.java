/*
 * Adapts a DRCallback to HttpListener, so callers that only want text get the response as a
 * string, or an empty string when the request fails.
 */
package com.sellevo.dr.http;

import com.sellevo.dr.util.DRUtil;

/**
 *
 * DRCallback的回调适配类
 *
 *
 */
final class DRCallbackListener implements HttpListener {

	private final DRCallback callback;

	DRCallbackListener(DRCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onSuccess(Object result) {
		callback.callback((DRUtil.isEmpty(result) ? "" : (String.valueOf(result))));
	}

	@Override
	public final void onFailure(Throwable e) {
		this.callback.callback("");
	}
}
