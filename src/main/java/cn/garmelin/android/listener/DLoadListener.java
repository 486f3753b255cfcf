package cn.garmelin.android.listener;

/**
 * 插件加载监听
 */
public interface DLoadListener {
	public void onStart();
	public void onSuccess();
	public void onLoading();
	public void onFail();
}
