package com.daldarix.upsdk.rice.os.download;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 积分墙广告列表
 */
public class AppSummaryObjectList implements Serializable {

	private ArrayList apps;

	public boolean add(AppSummaryObject app) {
		if (app == null) {
			return false;
		}
		if (apps == null) {
			apps = new ArrayList();
		}
		return apps.add(app);
	}

	public AppSummaryObject get(int position) {
		if (apps != null && position >= 0 && position < apps.size()) {
			return (AppSummaryObject) apps.get(position);
		}
		return null;
	}

	public boolean isEmpty() {
		return this.size() <= 0;
	}

	public int size() {
		return apps == null ? 0 : apps.size();
	}
}
