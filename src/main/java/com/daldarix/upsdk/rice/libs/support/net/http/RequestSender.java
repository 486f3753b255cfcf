package com.daldarix.upsdk.rice.libs.support.net.http;

import android.content.Context;
import android.util.Log;

import com.daldarix.upsdk.rice.libs.core.net.http.request.RequestParams;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GET 请求，返回应答正文；网络异常或状态码不是 200 时返回 null
 */
public class RequestSender {

	public static String sendRequest(Context context, String url, RequestParams params) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			if (params != null && params.getUserAgent() != null && params.getUserAgent().length() > 0) {
				conn.setRequestProperty("User-Agent", params.getUserAgent());
			}
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) != -1;) {
				out.write(buf, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (Throwable e) {
			Log.w("RequestSender", (params != null ? params.describe() : "") + " " + url + ": " + e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	public static String send(Context context, String url, RequestParams params) {
		return sendRequest(context, url, params);
	}
}
