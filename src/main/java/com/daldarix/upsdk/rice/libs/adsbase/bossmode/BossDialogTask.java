package com.daldarix.upsdk.rice.libs.adsbase.bossmode;

import android.app.Activity;
import android.app.Dialog;

import java.util.concurrent.CountDownLatch;

final class BossDialogTask implements Runnable {
    final Activity activity;
    final CountDownLatch latch;

    BossDialogTask(Activity act, CountDownLatch l) {
        this.activity = act;
        this.latch = l;
    }

    @Override
    public void run() {
        Dialog dialog = new BossModeDialog(this.activity);
        dialog.setOnDismissListener(new DialogDismissListener(this));
        dialog.show();
    }
}
