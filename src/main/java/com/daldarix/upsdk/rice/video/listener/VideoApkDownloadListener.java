/*
 * Callbacks that follow one APK download from its start, through byte and percent progress, to
 * failure or success.
 */
package com.daldarix.upsdk.rice.video.listener;

public interface VideoApkDownloadListener {
  public void onApkDownloaidStart();
  
  public void onApkDownloadProgressUpdate(long completed, long total, int completedPercent, long speedInBytePerMs);
  
  public void onApkDownloadFail();
  
  public void onApkDownloadSuccess();
}
