package cn.garmelin.android;

import android.content.Context;

import cn.garmelin.android.download.DownloadListenerHub;
import cn.garmelin.android.impl.DInterfaceProxy;
import cn.garmelin.android.listener.DataListener;
import cn.garmelin.android.listener.DownloadListener;

/**
 * DOW 积分墙入口
 */
public class DOW {

	private static DOW instance;

	private Context context;
	private DInterfaceProxy proxy;

	private DOW(Context context) {
		this.context = context.getApplicationContext();
		proxy = new DInterfaceProxy(this.context);
	}

	public static synchronized DOW getInstance(Context context) {
		if (instance == null) {
			instance = new DOW(context);
		}
		return instance;
	}

	/**
	 * 加载插件，加载完成后初始化
	 */
	public void init() {
		PluginLoader.getInstance(context).load();
	}

	public void setUserId(String userId) {
		proxy.setUserId(userId);
	}

	public void getNormalAdList(Context ctx, int threadCount, DataListener listener) {
		proxy.getNormalAdList(ctx, threadCount, listener);
	}

	public void getReopenAdList(Context ctx, int threadCount, DataListener listener) {
		proxy.getReopenAdList(ctx, threadCount, listener);
	}

	public void getAdDetail(Context ctx, int adId, DataListener listener) {
		proxy.getAdDetail(ctx, adId, listener);
	}

	public void download(Context ctx, int adId, String packageName) {
		proxy.download(ctx, adId, packageName);
	}

	public void registerDownLoadListener(DownloadListener listener) {
		DownloadListenerHub.getInstance().addListener(listener);
	}

	public void onAOWLaunch() {
		proxy.onAOWLaunch();
	}

	public void onAOWExit() {
		proxy.onAOWExit();
	}

	public void onResume(Context ctx) {
		proxy.onResume(ctx);
	}
}
