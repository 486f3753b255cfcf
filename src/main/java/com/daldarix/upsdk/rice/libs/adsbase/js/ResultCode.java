package com.daldarix.upsdk.rice.libs.adsbase.js;

/**
 * Js 调用的执行结果
 */
public enum ResultCode {
	Success, Exception, UnSupport
}
