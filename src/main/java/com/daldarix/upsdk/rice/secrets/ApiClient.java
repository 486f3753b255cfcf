package com.daldarix.upsdk.rice.secrets;

import android.content.Context;

import com.daldarix.upsdk.net.TaskExecutor;
import com.daldarix.upsdk.rice.libs.core.net.http.request.RequestParams;
import com.daldarix.upsdk.rice.libs.support.net.http.RequestSender;
import com.daldarix.upsdk.rice.video.model.VideoAdData;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 插屏与视频广告的接口，视频广告的监测上报
 */
public class ApiClient {

	static final String SPOT_URL = "http://api.rice-sdk.example/v1/spot";
	public static final String VIDEO_URL = "http://api.rice-sdk.example/v1/video";

	/**
	 * 以 JSON 正文 POST 插屏广告请求，返回应答正文；失败返回 ""
	 */
	public static String post(Context context, JSONObject request) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(SPOT_URL + "?pkg=" + context.getPackageName()).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = conn.getOutputStream();
			out.write(String.valueOf(request).getBytes("UTF-8"));
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return "";
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) != -1;) {
				body.write(buf, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} catch (Throwable e) {
			return "";
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * 在后台请求广告为事件 code 登记的监测地址
	 */
	public static void track(final Context context, VideoAdData ad, int code) {
		if (ad == null) {
			return;
		}
		if (ad.tags == null) {
			ad.loadTags(context);
		}
		final JSONArray urls = ad.tags.optJSONArray(String.valueOf(code));
		if (urls == null) {
			return;
		}
		TaskExecutor.execute(new Runnable() {
			public void run() {
				for (int i = 0; i < urls.length(); i++) {
					RequestSender.sendRequest(context, urls.optString(i), new RequestParams());
				}
			}
		});
	}
}
