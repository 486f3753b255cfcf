/*
 * Lazily created singleton registry whose listener list AppDownloadTracker walks to deliver
 * download and install callbacks.
 */
package com.daldarix.upsdk.rice.os.download;

import com.daldarix.upsdk.rice.libs.core.registry.ListenerRegistry;

import java.util.List;

/**
 * 已注册的 DiyAppNotify 列表.
 */
class NotifyRegistry extends ListenerRegistry {

	private static NotifyRegistry instance;

	private NotifyRegistry() {
	}

	static NotifyRegistry getInstance() {
		if (instance == null) {
			instance = new NotifyRegistry();
		}
		return instance;
	}

	/**
	 * Synchronized on the registry instance; the list comes from the base class's getListeners.
	 */
	synchronized List getNotifyList() {
		return this.getListeners();
	}

}
