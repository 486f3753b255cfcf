package com.daldarix.upsdk.rice.libs.adsbase.download.listener;

import com.daldarix.upsdk.rice.libs.core.net.download.task.DownloadTask;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 向 InstallListener 分发安装事件
 */
public class DownloadDispatcher {

	private final DownloadFilter filter;
	private final List listeners = new CopyOnWriteArrayList();

	public DownloadDispatcher(DownloadFilter filter) {
		this.filter = filter;
	}

	public boolean addListener(InstallListener listener) {
		return listener != null && !listeners.contains(listener) && listeners.add(listener);
	}

	public boolean removeListener(InstallListener listener) {
		return listeners.remove(listener);
	}

	public void notifyStart(String packageName, DownloadTask task) {
		if (filter != null && !filter.shouldStart(packageName, task)) {
			return;
		}
		for (Object listener : listeners) {
			try {
				((InstallListener) listener).onStart(packageName, task);
			} catch (Throwable e) {
			}
		}
	}
}
