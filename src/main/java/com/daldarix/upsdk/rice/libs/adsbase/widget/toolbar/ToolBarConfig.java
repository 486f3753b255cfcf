package com.daldarix.upsdk.rice.libs.adsbase.widget.toolbar;

import java.io.Serializable;

/**
 * 广告页面工具条的设置, 随 JsViewConfig 传递
 */
public class ToolBarConfig implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 是否显示页面标题 */
	public boolean showTitle = true;
}
