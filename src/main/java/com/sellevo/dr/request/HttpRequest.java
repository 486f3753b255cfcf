package com.sellevo.dr.request;

/**
 * 请求信息
 */
public final class HttpRequest {
    public static final int DEFAULT_TIMEOUT = 20000;

    private final String url;
    private String body;
    private int timeout = DEFAULT_TIMEOUT;
    /** 带缓存的请求会带上If-Modified-Since */
    private boolean cacheEnabled;

    public HttpRequest(String url) {
        this.url = url;
    }

    public HttpRequest(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    public HttpRequest(String url, String body, byte kind) {
        this.url = url;
        this.body = body;
    }

    public HttpRequest(String url, byte kind) {
        this.url = url;
        this.cacheEnabled = true;
    }

    public String getUrl() {
        return url;
    }

    public String getBody() {
        return body;
    }

    public int getTimeout() {
        return timeout;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }
}
