package com.daldarix.upsdk.rice.libs.adsbase.event.report.stats;

import android.content.Context;
import android.net.Uri;

import com.daldarix.upsdk.net.TaskExecutor;
import com.daldarix.upsdk.rice.libs.adsbase.core.config.app.AppCredentials;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsPayload;
import com.daldarix.upsdk.rice.libs.core.net.http.request.RequestParams;
import com.daldarix.upsdk.rice.libs.support.net.http.RequestSender;

/**
 * 效果上报：向上报数据的 action 地址发送事件（6 开始下载，2 下载成功，7 文件就绪，3 安装成功）
 */
public class StatsReporter {

	public static void report(final Context context, JsPayload payload, int event) {
		if (payload == null || payload.getAction() == null) {
			return;
		}
		Uri.Builder builder = Uri.parse(AppCredentials.appendTo(payload.getAction())).buildUpon();
		builder.appendQueryParameter("event", String.valueOf(event));
		builder.appendQueryParameter("type", String.valueOf(payload.getCode()));
		if (payload.getExtra() != null) {
			builder.appendQueryParameter("params", payload.getExtra().toString());
		}
		final String url = builder.build().toString();
		TaskExecutor.execute(new Runnable() {
			public void run() {
				RequestSender.sendRequest(context, url, new RequestParams());
			}
		});
	}

	public static void reportAll(Context context, JsPayload payload, int[] events) {
		for (int event : events) {
			report(context, payload, event);
		}
	}
}
