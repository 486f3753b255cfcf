package com.daldarix.upsdk.model;

import java.io.Serializable;

public class MenuItem implements Serializable {
	private int id;
	private String icon;
	private String desc;
	private int tipCount;
	private String extra;
	private String tipIcon;
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getIcon() {
		return icon;
	}

	public void setTipCount(int tipCount) {
		this.tipCount = tipCount;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getDesc() {
		return desc;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public String getExtra() {
		return extra;
	}

	public void setTipIcon(String tipIcon) {
		this.tipIcon = tipIcon;
	}
	
	public int getTipCount() {
		return tipCount;
	}
	
	public String getTipIcon() {
		return tipIcon;
	}

	
}
