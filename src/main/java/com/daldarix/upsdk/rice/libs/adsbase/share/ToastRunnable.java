/*
 * A deferred toast task posted by ToastUtil. The type field holds a Gravity constant that picks a
 * bottom or centred toast; any other value shows nothing.
 */
package com.daldarix.upsdk.rice.libs.adsbase.share;

import android.content.Context;
import android.view.Gravity;

import com.daldarix.upsdk.rice.libs.adsbase.ui.toast.ToastMaker;

final class ToastRunnable implements Runnable {
  final int type;
  final Context context;
  final String message;

  ToastRunnable(int type, Context context, String message){
    this.type = type;
    this.context = context;
    this.message = message;
  }

  @Override
  public void run() {
    if (type == Gravity.BOTTOM) {
      ToastMaker.makeBottom(context, message, 1).show();
    } else if(type == Gravity.CENTER){
      ToastMaker.makeCenter(context, message, 1).show();
    }
  }
}
