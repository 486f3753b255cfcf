package cn.garmelin.android.util;

public interface FileDownloadCallback {
	public void onFinish(boolean success);
	public void onProgress(String... p);

}
