package cn.garmelin.android.download;

import cn.garmelin.android.listener.DownloadListener;

import java.util.ArrayList;
import java.util.List;

public class DownloadListenerHub implements DownloadListener {

	private List<DownloadListener> listeners;
	private static DownloadListenerHub instance;

	private DownloadListenerHub() {

	}

	public static DownloadListenerHub getInstance() {
		if (instance == null) {
			instance = new DownloadListenerHub();
		}
		return instance;
	}

	public void addListener(DownloadListener listener) {
		if (listeners == null) {
			listeners = new ArrayList<DownloadListener>();
		}
		listeners.add(listener);
	}

	public DownloadListener asListener(){
		return this;
	}
	
	public void removeListener(DownloadListener listener) {
		if (listeners != null) {
			listeners.remove(listener);
		}
	}

	public void clear() {
		if (listeners != null) {
			listeners.clear();
			listeners = null;
		}
	}

	@Override
	public void onDownloadFailed(int id, String errorMsg) {
		if (listeners != null) {
			for (DownloadListener listener : listeners) {
				listener.onDownloadFailed(id, errorMsg);
			}
		}
	}

	@Override
	public void onDownloadStart(int id) {
		if (listeners != null) {
			for (DownloadListener listener : listeners) {
				listener.onDownloadStart(id);
			}
		}
	}

	@Override
	public void onDownloadSuccess(int id) {
		if (listeners != null) {
			for (DownloadListener listener : listeners) {
				listener.onDownloadSuccess(id);
			}
		}
	}

	@Override
	public void onInstallSuccess(int id) {
		if (listeners != null) {
			for (DownloadListener listener : listeners) {
				listener.onInstallSuccess(id);
			}
		}
	}

	@Override
	public void onProgressChange(int id, long receiveLength, long totalLength) {
		if (listeners != null) {
			for (DownloadListener listener : listeners) {
				listener.onProgressChange(id, receiveLength, totalLength);
			}
		}
	}
}
