/*
 * Posts tasks and exposes a ResultCode; each handler call receives one.
 */
package com.daldarix.upsdk.rice.libs.adsbase.js.base.handler;

import com.daldarix.upsdk.rice.libs.adsbase.js.ResultCode;

public abstract interface TaskRunner {
	public abstract boolean post(Runnable task);

	public abstract ResultCode getResult();
}
