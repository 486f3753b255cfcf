package com.daldarix.upsdk.rice.libs.core.app;

/**
 * 应用的名称与图标
 */
public class IconInfo {

	private final String label;
	private final int iconId;
	private final String icon;

	public IconInfo(String label, int iconId, String icon) {
		this.label = label;
		this.iconId = iconId;
		this.icon = icon;
	}

	public String getLabel() {
		return this.label;
	}

	public int getIconId() {
		return this.iconId;
	}

	public int getIconResId() {
		return this.iconId;
	}

	/** 图标的 PNG 数据(Base64) */
	public String getIcon() {
		return this.icon;
	}
}
