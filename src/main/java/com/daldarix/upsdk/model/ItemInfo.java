package com.daldarix.upsdk.model;

import java.io.Serializable;

public class ItemInfo implements Serializable {
	private String title;
	private int count;

	public void setCount(int count) {
		this.count = count;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public int getCount() {
		return count;
	}

}
