package cn.garmelin.android.interfaces;

import android.content.Context;

import cn.garmelin.android.listener.DataListener;
import cn.garmelin.android.listener.DownloadListener;

/**
 * 插件 (cn.aow.android.impl.DImplement) 实现的接口
 */
public interface DInterface {
	public void init(Context ctx, String pubId, String userId);
	public void setUserId(String userId);
	public void show(Context ctx);
	public void download(Context ctx, int id, String url);
	public void getAdDetail(Context ctx, int adId, DataListener listener);
	public void getNormalAdList(Context ctx, int threadCount, DataListener listener);
	public void getReopenAdList(Context ctx, int threadCount, DataListener listener);
	public void addMissionListener(Context ctx, DataListener listener);
	public void checkPoints(DataListener listener);
	public void consumePoints(int amount, DataListener listener);
	public String getUnitName();
	public void onAOWLaunch();
	public void onAOWExit();
	public void onResume(Context ctx);
	public void setDownloadListener(DownloadListener listener);
}
