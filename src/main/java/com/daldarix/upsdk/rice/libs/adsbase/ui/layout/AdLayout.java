package com.daldarix.upsdk.rice.libs.adsbase.ui.layout;

import java.io.Serializable;

/**
 * 广告页面的布局信息, 随 Intent 传递.
 */
public class AdLayout implements Serializable {

	private static final long serialVersionUID = 1L;

	public String url;

	public int type;

	/** -1 表示未设置 */
	public int index = -1;
}
