package com.daldarix.upsdk.rice.os.download;

/**
 * 服务器返回错误码时的异常
 */
public class ErrorCodeException extends Exception {

	private final int errCode;

	public ErrorCodeException(int errCode) {
		super("error code " + errCode);
		this.errCode = errCode;
	}

	public int getErrCode() {
		return errCode;
	}
}
