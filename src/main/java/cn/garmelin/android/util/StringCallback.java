package cn.garmelin.android.util;

public interface StringCallback {
	public void onSuccess(String ret);
	public void onFail(String ret);
}
