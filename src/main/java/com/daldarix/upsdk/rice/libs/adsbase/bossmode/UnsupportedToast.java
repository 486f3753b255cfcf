package com.daldarix.upsdk.rice.libs.adsbase.bossmode;

import android.content.Context;

import com.daldarix.upsdk.rice.libs.adsbase.ui.toast.ToastMaker;

final class UnsupportedToast implements Runnable {
    final Context context;

    UnsupportedToast(Context ctx) {
        this.context = ctx;
    }

    @Override
    public void run() {
        String msg = "暂时还不支持你的手机呢~";
        ToastMaker.makeText(context, msg, 1).show();
    }
}
