/*
 * Runnable that performs an HTTP post with the given params and lets the handler receive the
 * result.
 */
package com.daldarix.upsdk.net.http;

import android.content.Context;

import com.daldarix.upsdk.R;

import java.util.HashMap;

/**
 * 异步http post方式 请求数据
 */
public class HttpTask implements Runnable {
	private HashMap params;
	private String url;
	private android.os.Handler handler;
	private Context context ;
	
	public HttpTask(Context context,String url, HashMap params, android.os.Handler handler) {
		this.context = context;
		this.url = url;
		this.params = params;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			HttpClient.post(context,url, params, handler);
		} catch (Exception e) {
			// Any exception from the post becomes message 100 carrying a localized timeout string.
			handler.obtainMessage(100, context.getString(R.string.ups_net_time_out)).sendToTarget();
		}
	}
}
