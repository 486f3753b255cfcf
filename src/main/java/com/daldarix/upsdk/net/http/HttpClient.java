/*
 * Sends HTTP GET and form-encoded POST requests and turns the replies into strings or handler
 * messages. httpGet returns the body text directly, or "" on any failure or non-200 status. post
 * sets appContext, builds the body with encodeParams (caller fields plus device, installation,
 * channel and uid fields), sends it through openPostConnection, and then either calls readResponse
 * or sends an error message. readResponse saves the first Set-Cookie value in preferences, and
 * openPostConnection sends it on later posts, so that stored cookie links one request to the next.
 */
package com.daldarix.upsdk.net.http;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.daldarix.upsdk.utils.Logger;
import com.daldarix.upsdk.utils.cache.PrefUtils;
import com.daldarix.upsdk.utils.device.DeviceUtils;
import com.daldarix.upsdk.utils.device.InstallationId;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpClient {

	/**
	 * 读取网络上的字节到本地内存
	 */
	private static String readStream(InputStream inStream, String code) {

		// The whole stream is buffered before decoding with the given charset; a null stream or
		// any IOException (including an unknown charset) yields "".
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = 0;
		String responseData = "";
		if (inStream != null) {
			try {
				while ((len = inStream.read(buffer)) != -1) {
					outStream.write(buffer, 0, len);
				}
				byte[] data = outStream.toByteArray();
				responseData = new String(data, code);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return responseData;
	}

	/**
	 * 发送get请求方式获取服务
	 * 
	 * @param url
	 *            服务器域名
	 * @return 如果网络异常，返回空字符串 ""
	 */
	public static String httpGet(String url) {

		// Stays "" for a non-200 status, a malformed URL or an I/O error.
		String result = "";
		InputStream inputStream = null;
		HttpURLConnection urlConnection = null;

		try {
			URL realurl = new URL(url);
			urlConnection = (HttpURLConnection) realurl.openConnection();
			urlConnection.setConnectTimeout(6 * 1000);
			urlConnection.connect();
			// Only 200 produces a body; any other code, even another 2xx, returns "".
			if (urlConnection.getResponseCode() == 200) {
				inputStream = urlConnection.getInputStream();
				BufferedReader br = new BufferedReader(new InputStreamReader(
						inputStream));
				StringBuffer buffer = new StringBuffer();
				String line = "";
				// readLine drops line terminators, so "a\nb" comes back as "ab".
				while ((line = br.readLine()) != null) {
					buffer.append(line);
				}
				inputStream.close();
				br.close();
				result = buffer.toString();
			}

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Also runs when reading failed midway, so the stream is closed on every path.
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (urlConnection != null) {
				urlConnection.disconnect();
				urlConnection = null;
			}
		}
		return result;
	}

    /**
     * encodeParams reads the channel and uid preferences through this, so post must set it before
     * encoding.
     */
    private static Context appContext;

    /**
     * Returns a connection whose request body is already written; the caller reads the status and
     * disconnects.
     */
    private static HttpURLConnection openPostConnection(Context context, String url, byte[] entitydata) throws IOException{
                    HttpURLConnection conn;
                    URL realUrl = new URL(url);
                conn = (HttpURLConnection) realUrl.openConnection();
                            conn.setConnectTimeout(6 * 1000);
                    // 如果通过post提交数据，必须设置允许对外输出数据
                conn.setRequestMethod("POST");
                        conn.setDoOutput(true);
                        conn.setRequestProperty("Content-Type",
                        "application/x-www-form-urlencoded");
                        // Byte length of the already-encoded body.
                        conn.setRequestProperty("Content-Length", entitydata.length + "");
        // Cookie saved by readResponse from an earlier reply; the header is added only when it is
        // non-empty.
        String cookie = PrefUtils.get(context,"cookie","");
        if(!TextUtils.isEmpty(cookie)){
                            conn.setRequestProperty("cookie", cookie);
                    }
                    OutputStream outStream = conn.getOutputStream();
                outStream.write(entitydata);
                        outStream.flush();
                        outStream.close();
    return  conn;
            }

    private static void readResponse(Context context,android.os.Handler handler,HttpURLConnection conn) throws IOException{
        Map<String, List<String>> map = conn.getHeaderFields();
        for (String firstKey : map.keySet()) {
            if ("Set-Cookie".equalsIgnoreCase(firstKey)) {
                String firstCookie = "";
                // Only the first Set-Cookie value is kept, up to its first semicolon: "sid=abc;
                // Path=/" is stored as "sid=abc", replacing any earlier cookie.
                firstCookie += map.get(firstKey).get(0);
                //用分号截取cookie保存，用于下次请求使用
                String[] parts = firstCookie.split(";");
                firstCookie = parts[0];
                PrefUtils.put(context,"cookie",firstCookie,-1L);
                Logger.e("test_cookie","save firstcookie");
            }
        }

        // Headers are handled before the body, which is decoded as UTF-8 and sent to the handler
        // with what 200.
        InputStream inStream = conn.getInputStream();
        String result = readStream(inStream, "UTF-8");
        Message msg = new Message();
        msg.what = 200;
        msg.obj = result;
        handler.sendMessage(msg);
    }

	/**
	 * The reply arrives through the handler, with what 200 carrying the body and what 100 carrying
	 * an error text; IOExceptions from opening or writing propagate to the caller.
	 */
	public static boolean post(Context context,String url, HashMap map, android.os.Handler handler)
			throws IOException {
        appContext = context;
        //打开连接
        HttpURLConnection conn = openPostConnection(context,url, encodeParams(map));
        try {
            // Reading the status code makes the connection fetch the response.
            if (200 == conn.getResponseCode()) {
                readResponse(context,handler,conn);
            }else{
                Message msg = new Message();
                msg.what = 100;
                msg.obj =  "网络请求错误!";
                handler.sendMessage(msg);
            }
        } finally {
            // Releases the connection whether or not reading the reply succeeded.
            if(conn != null){
                conn.disconnect();
            }
        }
		return false;
	}

	private static byte[] encodeParams(HashMap params)
			throws UnsupportedEncodingException {
		
		// A null or empty map is replaced; otherwise the caller's own map gets the extra fields.
		if (params == null||params.isEmpty()) {
			params = new HashMap();
		}
		// These keys overwrite any caller entries with the same names.
		params.put("ssid",InstallationId.getInstallationId());
		params.put("imei",DeviceUtils.getDeviceId());
        params.put("upsvc", "10");
        params.put("upsvn", "V1.9");
        params.put("chl", PrefUtils.get(appContext, "ups_channel", ""));
        params.put("uid", PrefUtils.get(appContext, "ups_uid", ""));
		StringBuilder stringBuilder = new StringBuilder();
		if (params != null && params.size() != 0) {
			for (Object o : params.entrySet()) {
				Map.Entry entry = (Map.Entry) o;
				// Only values are URL-encoded, and null values become empty; keys and values must
				// be Strings or the casts throw.
				stringBuilder.append((String) entry.getKey()).append("=")
						.append(URLEncoder.encode(entry.getValue() == null ? "" : (String) entry.getValue(), "utf-8"));
				stringBuilder.append("&");
			}
			// Removes the trailing "&": "a=1&b=2&" becomes "a=1&b=2".
			stringBuilder.deleteCharAt(stringBuilder.length() - 1);
		}
		return stringBuilder.toString().getBytes();
	}
}
