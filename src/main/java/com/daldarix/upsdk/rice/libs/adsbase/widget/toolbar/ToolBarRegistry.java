package com.daldarix.upsdk.rice.libs.adsbase.widget.toolbar;

import com.daldarix.upsdk.rice.libs.core.registry.ListenerRegistry;

/**
 * 已打开的带工具条的页面
 */
public class ToolBarRegistry extends ListenerRegistry {

	private static final ToolBarRegistry instance = new ToolBarRegistry();

	public static ToolBarRegistry getInstance() {
		return instance;
	}

	public boolean register(ToolBarListener listener) {
		return addListener(listener);
	}
}
