package cn.garmelin.android.listener;

/**
 * 下载回调
 */
public interface DownloadListener {
	public void onDownloadFailed(int id, String errorMsg);
	public void onDownloadStart(int id);
	public void onDownloadSuccess(int id);
	public void onInstallSuccess(int id);
	public void onProgressChange(int id, long receiveLength, long totalLength);
}
