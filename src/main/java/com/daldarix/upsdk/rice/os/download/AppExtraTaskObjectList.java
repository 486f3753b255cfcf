package com.daldarix.upsdk.rice.os.download;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 追加任务列表
 */
public class AppExtraTaskObjectList implements Serializable {

	private ArrayList tasks = new ArrayList();

	boolean add(AppExtraTaskObject task) {
		return task != null && tasks.add(task);
	}

	public AppExtraTaskObject get(int position) {
		return position >= 0 && position < tasks.size() ? (AppExtraTaskObject) tasks.get(position) : null;
	}

	public int size() {
		return tasks.size();
	}
}
