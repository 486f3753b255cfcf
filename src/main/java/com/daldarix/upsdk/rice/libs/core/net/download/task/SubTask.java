package com.daldarix.upsdk.rice.libs.core.net.download.task;

/**
 * 附属于下载任务的子任务（按类名恢复，需要无参构造）
 */
public abstract class SubTask {

	private String data;

	public void setData(String data) {
		this.data = data;
	}

	public String getData() {
		return data;
	}

	public abstract boolean isValid();
}
