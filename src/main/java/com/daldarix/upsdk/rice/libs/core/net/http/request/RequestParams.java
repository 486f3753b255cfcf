package com.daldarix.upsdk.rice.libs.core.net.http.request;

/**
 * 一次 HTTP 请求的附加参数
 */
public class RequestParams {

	private String userAgent;
	private String apiName;
	private int version;
	private String type;
	private String tag;

	public void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}

	public String getUserAgent() {
		return userAgent;
	}

	public void setApiName(String apiName) {
		this.apiName = apiName;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	/**
	 * 日志中标识这次请求
	 */
	public String describe() {
		return (tag != null ? tag : apiName) + "/" + type + "/" + version;
	}
}
