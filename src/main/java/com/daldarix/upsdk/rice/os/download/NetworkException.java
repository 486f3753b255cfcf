/*
 * Checked exception for failed network access. It has constructors for a message, a cause or both,
 * and one that builds the message from a format string and arguments.
 */
package com.daldarix.upsdk.rice.os.download;

/**
 * 表示当网络访问发生异常时的状态封装. 例如网络异常、服务器返回错误（如：返回非指定的、无效的请求应答结果）等情况。
 */
public class NetworkException extends Exception {

	public NetworkException() {
		super();
	}

	public NetworkException(String message) {
		super(message);
	}

	public NetworkException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * @param message
	 *            格式化字符串
	 * @param args
	 *            格式化参数
	 */
	public NetworkException(String message, Object... args) {
		// Formats the message with String.format, so "%s failed" with "pkg" gives "pkg failed". A
		// single String argument selects the plain message constructor instead of this one.
		super(String.format(message, args));
	}

	public NetworkException(Throwable cause) {
		super(cause);
	}

}
