package com.daldarix.upsdk.rice.libs.adsbase.share;

import android.content.DialogInterface;

class ShareCancelListener implements DialogInterface.OnCancelListener {
  final ShareManager manager;
  final int requestCode;
  final int progressKey;

  ShareCancelListener(ShareManager manager, int requestCode, int progressKey){
    this.manager = manager;
    this.requestCode = requestCode;
    this.progressKey = progressKey;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    manager.shareItems.remove(requestCode);
    manager.progressDialogs.remove(requestCode);
    manager.requestCodes.delete(progressKey);
  }
}
