/*
 * Serializable bean holding one menu entry's id, icon, desc, cdn, extra and tipIcon values.
 * MenuAdapter reads desc, icon and tipIcon; an empty tipIcon makes it clear the row's tip image.
 */
package com.daldarix.upsdk.model;

import java.io.Serializable;

public class MenuItem implements Serializable {
	private int id;
	private String icon;
	private String desc;
	private int cdn;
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

	public void setCdn(int cdn) {
		this.cdn = cdn;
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
	
	public int getCdn() {
		return cdn;
	}
	
	public String getTipIcon() {
		return tipIcon;
	}

	
}
