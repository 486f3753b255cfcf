/*
 * Callbacks through which a video ad reports loading, playback end, interruption or failure, and
 * app download events.
 */
package com.daldarix.upsdk.rice.video.listener;

public interface VideoAdListener {
  public void onVideoLoadComplete();
  
  public void onVideoPlayFail();
  
  public void onNewApkDownloadStart();
  
  public void onDownloadComplete(String packageName);
  
  public void onVideoPlayInterrupt();
  
  public void onVideoPlayComplete();
}
