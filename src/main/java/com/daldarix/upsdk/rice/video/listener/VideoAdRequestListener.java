/*
 * Callback pair that reports whether a video ad request succeeded or failed with an error code.
 */
package com.daldarix.upsdk.rice.video.listener;

public interface VideoAdRequestListener {
  public void onRequestSucceed();
  
  public void onRequestFail(int errorCode);
}
