/*
 * Runs when the loading dialog of a pending image share is cancelled. It drops that share's data,
 * dialog and channel from the ShareManager maps, using the string hashes captured when the dialog
 * was created.
 */
package com.daldarix.upsdk.rice.libs.adsbase.share;

import android.content.DialogInterface;

class ShareCancelListener implements DialogInterface.OnCancelListener {
  final ShareManager manager;
  final int cacheKeyHash;
  final int shareIdHash;

  ShareCancelListener(ShareManager manager, int cacheKeyHash, int shareIdHash){
    this.manager = manager;
    this.cacheKeyHash = cacheKeyHash;
    this.shareIdHash = shareIdHash;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    // Also runs when onImageLoaded cancels the dialog, so completed shares are cleared the same
    // way.
    manager.shareItems.remove(cacheKeyHash);
    manager.progressDialogs.remove(cacheKeyHash);
    manager.requestCodes.delete(shareIdHash);
  }
}
