package cn.garmelin.android.listener;

/**
 * 数据回调
 */
public interface DataListener {
	public void onResponse(Object... objs);
	public void onError(String error);
}
