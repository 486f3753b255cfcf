package com.daldarix.upsdk.rice.libs.core.registry;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 监听器列表
 */
public abstract class ListenerRegistry {

	private final List listeners = new CopyOnWriteArrayList();

	public boolean addListener(Object listener) {
		return listener != null && !listeners.contains(listener) && listeners.add(listener);
	}

	public boolean removeListener(Object listener) {
		return listeners.remove(listener);
	}

	protected List getListeners() {
		return listeners;
	}
}
