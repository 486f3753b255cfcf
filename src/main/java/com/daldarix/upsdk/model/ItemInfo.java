/*
 * Serializable bean pairing a task id string with an int task type, set and read through plain
 * accessors.
 */
package com.daldarix.upsdk.model;

import java.io.Serializable;

public class ItemInfo implements Serializable {
	private String taskId;
	private int taskType;

	public void setTaskType(int taskType) {
		this.taskType = taskType;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getTaskId() {
		return taskId;
	}

	public int getTaskType() {
		return taskType;
	}

}
