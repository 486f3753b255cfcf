/*
 * Builds and runs Apache HttpClient requests for the asynchronous tasks in this package, and
 * offers static entry points that queue GET and POST requests with callbacks. Queued work goes
 * through HttpRequester to an HttpTask, which calls executeGet or post. Both end in
 * executeWithRetry, which retries gateway errors, records cache and cookie data in ConfigStore,
 * and returns either the response entity or a cached image. readEntity then turns an entity into
 * text. An instance of this class also serves as the listener for score queries, decrypting the
 * reply before passing it to a DRScoreInterface.
 */
package com.sellevo.dr.http;

import com.sellevo.dr.api.ApiRequests;
import com.sellevo.dr.request.HttpRequest;
import com.sellevo.dr.cache.ConfigStore;
import com.sellevo.dr.cache.DiskCache;
import com.sellevo.dr.cache.RequestManager;
import com.sellevo.dr.sdk.DRScoreInterface;
import com.sellevo.dr.util.CompressUtil;
import com.sellevo.dr.util.DRUtil;
import com.sellevo.dr.util.DesUtil;
import com.sellevo.dr.util.Logger;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * 请求帮助类,方法实现类
 *
 */
public final class HttpHelper implements HttpListener {
    /**
     * 分数回调接口
     */
    DRScoreInterface scoreCallback;

    /**
     * 默认构造器
     */
    public HttpHelper() {
    }

    /**
     * 构造器
     *
     * @param callback 回调对象
     */
    private HttpHelper(DRScoreInterface callback) {
        // Used only by requestScore; the public no-argument constructor leaves scoreCallback null.
        this.scoreCallback = callback;
    }

    /**
     * 提交数据(post,带body)
     *
     * @param request  请求对象
     * @param body     body内容
     * @param compress 是否gzip压缩
     * @return 返回数据
     * @throws IOException        IOException
     * @throws URISyntaxException URISyntaxException
     */
    @SuppressWarnings("deprecation")
    public static Object post(HttpRequest request, String body,
                              boolean compress) throws IOException, URISyntaxException {
        // A malformed URL fails here with URISyntaxException before any connection is attempted.
        URI uri = new URI(request.getUrl());
        HttpPost post = new HttpPost(uri);
        post.addHeader("Accept", "application/json");
        post.setHeader("Content-Type", "application/json");
        post.addHeader("charset", "UTF-8");
        // With compression the body is gzip-encoded into a byte entity, and a null body leaves the
        // request without an entity; without compression the body is always wrapped as UTF-8 text.
        if (compress) {
            // 如果需要压缩
            if (body != null) {
                try {
                    byte[] contentByte = body.getBytes("UTF-8");
                    Logger.log("UserProcessUtil", "向服务器上传未压缩前的数据长度："
                            + contentByte.length);
                    ByteArrayInputStream bais = new ByteArrayInputStream(
                            contentByte);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    try {
                        // 对字符串进行gzip压缩
                        CompressUtil.compress(bais, baos);
                    } catch (Exception e) {
                        // Any compression failure, and any failure in the surrounding block,
                        // surfaces as a plain IOException, which HttpTask.run reports through
                        // ErrorNotifier.
                        throw new IOException();
                    }
                    byte[] byteArray = baos.toByteArray();
                    baos.flush();
                    baos.close();
                    bais.close();
                    Logger.log("UserProcessUtil", "向服务器上传压缩过后的数据长度："
                            + byteArray.length);
                    ByteArrayEntity byteArrayEntity = new ByteArrayEntity(
                            byteArray);
                    post.setEntity(byteArrayEntity);
                } catch (Exception e) {
                    throw new IOException();
                }
            }
        } else {
            post.setEntity(new StringEntity(body, "UTF-8"));
        }
        return executeWithRetry(post, request);
    }

    /**
     * 执行post或get请求方法,遇到502/504时重试,最多请求3次
     *
     * @param httpUriRequest 请求方法
     * @param httpRequest    请求对象
     * @return 返回HttpEntity对象或缓存图片, 失败时返回null
     * @throws IOException IOException
     */
    private static Object executeWithRetry(HttpUriRequest httpUriRequest,
                                           HttpRequest httpRequest) throws IOException {
        // Makes up to three attempts, each with a fresh client from createClient. For example,
        // responses 502, 502, 200 return the third response's entity, while three 504s or three
        // null responses end the loop with null. A 304 returns the image DiskCache holds for the
        // URL, and any other status stops at once with null.
        HttpClient client = null;
        Object obj = null;
        int numRetries = 0;
        loop:
        while (numRetries < 3) {
            // 这里是调用之前自定义的http请求方法
            client = createClient(httpRequest);
            numRetries++;
            HttpResponse response = client.execute(httpUriRequest);
            if (response != null) {
                int code = response.getStatusLine().getStatusCode();
                String url = httpRequest.getUrl();
                Logger.log("HttpResponseCode " + code + ", url : "
                        + httpRequest.getUrl());
                // Cache bookkeeping runs on every response, including ones that are then retried.
                // Image URLs store their Last-Modified value, which executeGet later sends back as
                // If-Modified-Since, plus the fetch time.
                if (DRUtil.isImageUrl(url)) {
                    ConfigStore store = ConfigStore.getInstance();
                    if (response.getFirstHeader("Last-Modified") != null)
                        store.writeProperty(url, "lastModified",
                            response.getFirstHeader("Last-Modified")
                                    .getValue());
                    store.writeProperty(url, "time",
                            System.currentTimeMillis() + "");
                } else {
                    // /space接口需要对时间缓存
                    ConfigStore instance = ConfigStore.getInstance();
                    // /space responses store their fetch time under a key suffixed with the
                    // current app id, and /show responses store the Set-Cookie header as the TOKEN
                    // entry.
                    if (url.contains("/space")) {
                        instance.writeProperty(url, "time_" + ApiRequests.getAppId(),
                                System.currentTimeMillis() + "");
                    }
                    if (url.contains("/show") && response.getFirstHeader("Set-Cookie") != null) {// cookie value
                        instance.writeProperty("TOKEN", "token",
                                response.getFirstHeader("Set-Cookie")
                                        .getValue());
                    }
                }
                // Only non-200 responses get their connection manager shut down; a 200 must stay
                // open because the returned entity is read later by readEntity or BitmapFactory.
                if (200 != code)
                    client.getConnectionManager().shutdown();
                // 需要重连的状态 继续
                if (502 == code
                        || 504 == code) {
                    continue;
                } else {
                    if (200 == code) {
                        obj = response.getEntity();
                    } else if (304 == code) {
                        obj = DiskCache.loadImage(url);
                    }
                    break loop;
                }
            }
        }
        return obj;
    }

    /**
     * 读请求的数据
     *
     * @param reader 输入流
     * @return 返回数据
     */
    private synchronized static String readText(Reader reader) {
        // Joins lines with their separators dropped, so a body "a\nb" becomes "ab"; on a read
        // error the stack trace is printed and the text read so far is returned. This method and
        // readEntity are both static synchronized, so they share the class lock and reads from all
        // pool threads run one at a time.
        BufferedReader buReader = new BufferedReader(reader);
        String temp = null;
        StringBuilder stringBuilder = new StringBuilder();
        try {
            while ((temp = buReader.readLine()) != null) {
                stringBuilder.append(temp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 输入流转换字符串消息
     *
     * @param entity  流
     * @param charset 编码
     * @return 字符串消息
     */
    public synchronized static String readEntity(HttpEntity entity,
                                                 String charset) {
        // Returns null, not an empty string, when the content cannot be obtained or read
        // (IOException or IllegalStateException); HttpTask passes such a null result on unchanged.
        String content = null;
        InputStream is = null;
        try {
            is = entity.getContent();
            Header header = entity.getContentEncoding();
            // gzip编码时打开gzip流
            if (header != null)
                Logger.error(header.getValue());
            // The stream is wrapped in GZIPInputStream when Content-Encoding contains "gzip", for
            // example "gzip" or "x-gzip"; whenever the header is present, its value is also logged
            // at error level.
            if (header != null && header.getValue() != null
                    && header.getValue().contains("gzip")) {
                is = new GZIPInputStream(is);
            }
            Reader reader = new InputStreamReader(is, charset);
            content = readText(reader);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed again here, even though readText has already closed the reader,
            // so it is still released when wrapping or decoding fails before readText runs.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return content;
    }

    /**
     * 请求数据
     *
     * @param request 请求信息
     * @return 相应的内容
     * @throws IOException IOException
     */
    @SuppressWarnings("deprecation")
    public static HttpEntity get(HttpRequest request) throws IOException {
        // Follows the same retry rule as executeWithRetry, but builds a new HttpGet for each
        // attempt, sets no headers, does no cache bookkeeping, and yields a result only on 200; a
        // 304 or any other status gives null.
        HttpClient client = null;
        HttpEntity entity = null;
        int numRetries = 0;
        loop:
        while (numRetries < 3) {
            // 这里是调用之前自定义的http请求方法
            HttpGet httpGet = new HttpGet(request.getUrl());
            client = createClient(request);
            numRetries++;
            HttpResponse response = client.execute(httpGet);

            if (response != null) {
                int code = response.getStatusLine().getStatusCode();
                if (200 != code)
                    client.getConnectionManager().shutdown();
                // 需要重连的状态 继续
                if (502 == code
                        || 504 == code) {
                    continue;
                } else {
                    if (200 == code) {
                        entity = response.getEntity();
                    }
                    break loop;
                }
            }
        }
        return entity;
    }

    /**
     * 获取字符串 回调参数将是一个字符串
     *
     * @param url      地址
     * @param callback 回调
     */
    public static void getWithCallback(String url, DRCallback callback) {
        // DRCallbackListener turns failures into an empty string, so the callback cannot tell a
        // failed request from an empty reply.
        getWithListener(url, new DRCallbackListener(callback));
    }

    public static void getWithErrorCallback(String url, ErrorCallback callback) {
        getWithListener(url, new ErrorCallbackListener(callback));
    }


    /**
     * 请求数据
     *
     * @param url      请求地址
     * @param listener 回调
     */
    private static void getWithListener(String url, HttpListener listener) {
        // All GET entry points funnel here: the request uses HttpRequest.DEFAULT_TIMEOUT and is
        // queued as a text GET, with RequestManager's singleton as the dispatcher whose deliver
        // method is later called on the main thread.
        ResponseDispatcher dispatcher = RequestManager
                .getInstance();
        HttpRequest request = new HttpRequest(url,
                HttpRequest.DEFAULT_TIMEOUT);
        HttpRequester.enqueue(request, dispatcher, listener);
    }

    /**
     * 根据url获取分数信息,并回调DRScoreInterface方法
     *
     * @param url      地址请求地址
     * @param callback DRScoreInterface回调接口
     */
    public static void requestScore(String url, DRScoreInterface callback) {
        // The new HttpHelper instance itself becomes the listener, so its onSuccess decrypts and
        // parses the score.
        getWithListener(url, new HttpHelper(callback));
    }

    /**
     * post数据 回调参数为一个字符串
     *
     * @param url      请求地址
     * @param data     body内容
     * @param compress 是否gzip压缩
     * @param listener 回调
     */
    public static void postWithListener(String url, String data, boolean compress,
                                        HttpListener listener) {
        ResponseDispatcher dispatcher = RequestManager
                .getInstance();
        // HttpRequester.submitPost queues a type-2 task, which sends this body through post with
        // the given compress flag.
        HttpRequest request = new HttpRequest(url, data, (byte) 0);
        HttpRequester.submitPost(request, dispatcher, compress, listener);
    }

    /**
     * header请求公共部分私有方法
     *
     * @param method  请求方法
     * @param request 请求对象
     */
    @SuppressWarnings("deprecation")
    private static void applyHeaders(HttpRequestBase method, HttpRequest request) {
        // Sets the same plain-text headers, and the same conditional If-Modified-Since value, that
        // executeGet sets inline.
        method.setHeader("Content-Type", "text/plain; charset=utf-8");
        method.addHeader("charset", "UTF-8");
        if (request.isCacheEnabled()) {
            method.setHeader(
                    "If-Modified-Since",
                    ConfigStore.getInstance().readProperty(request.getUrl(),
                            "lastModified"));
        }
    }

    /**
     * 执行get请求,启用缓存时带上If-Modified-Since header
     *
     * @param request 请求对象
     * @return 返回HttpEntity对象或缓存图片
     * @throws IOException        IOException
     * @throws URISyntaxException URISyntaxException
     */
    @SuppressWarnings("deprecation")
    public static Object executeGet(HttpRequest request) throws IOException, URISyntaxException {
        URI uri = new URI(request.getUrl());
        HttpRequestBase get = new HttpGet(uri);
        get.setHeader("Content-Type", "text/plain; charset=utf-8");
        get.addHeader("charset", "UTF-8");
        // If-Modified-Since is sent only when caching is enabled, using the Last-Modified value
        // that executeWithRetry stored for this URL; a 304 reply then makes executeWithRetry
        // return the disk-cached image.
        if (request.isCacheEnabled()) {
            get.setHeader(
                    "If-Modified-Since",
                    ConfigStore.getInstance().readProperty(
                            request.getUrl(), "lastModified"));
        }
        return executeWithRetry(get, request);
    }

    /**
     * 请求数目查询/消费接口
     *
     * @param url      地址请求地址
     * @param callback DRScoreInterface回调接口
     */
    public static void requestSpendScore(String url, DRScoreInterface callback) {
        // ScoreListener reads the reply as a true/false spend result rather than as a number.
        getWithListener(url, new ScoreListener(callback));
    }

    /**
     * httpclient 创建方法
     *
     * @return httpclient
     */
    private static HttpClient createClient(HttpRequest request) {

        // Connect and read timeouts both come from the request. The user agent ends up as
        // "drandroid", because setUserAgent writes the same http.useragent parameter that is set
        // two lines above.
        HttpParams params = new BasicHttpParams();
        params.setParameter("charset", "UTF-8");
        params.setParameter("http.useragent", "android");
        HttpConnectionParams.setConnectionTimeout(params, request.getTimeout());
        HttpConnectionParams.setSoTimeout(params, request.getTimeout());
        HttpProtocolParams.setUserAgent(params, "drandroid");
        return new DefaultHttpClient(params);
    }

    @Override
    public final void onSuccess(Object result) {
        // An empty reply produces no callback, while a failure reports 0. Otherwise the reply is
        // DES-decrypted with a fixed key and parsed as an int: an empty decrypted string gives 0,
        // and a non-numeric one makes Integer.parseInt throw.
        if (!DRUtil.isEmpty(result)) {
            String outputStr = DesUtil
                    .desDecrypt(String.valueOf(result),
                            "DES_KEY_PLACEHOLDER");
            int score = DRUtil.isEmpty(outputStr) ? 0 : Integer
                    .parseInt(outputStr);
            scoreCallback.scoreResultCallback(score);
        }
    }

    @Override
    public final void onFailure(Throwable e) {
        scoreCallback.scoreResultCallback(0);
    }
}
