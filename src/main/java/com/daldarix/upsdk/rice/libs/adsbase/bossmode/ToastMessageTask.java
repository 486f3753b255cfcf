package com.daldarix.upsdk.rice.libs.adsbase.bossmode;

import android.content.Context;

import com.daldarix.upsdk.rice.libs.adsbase.ui.toast.ToastMaker;

final class ToastMessageTask implements Runnable {
    final Context context;
    final String message;

    ToastMessageTask(Context ctx, String msg) {
        this.context = ctx;
        this.message = msg;
    }

    @Override
    public void run() {
        ToastMaker.makeText(context, message, 1).show();
    }
}
