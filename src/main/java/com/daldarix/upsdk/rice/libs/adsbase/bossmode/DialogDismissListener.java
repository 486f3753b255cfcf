package com.daldarix.upsdk.rice.libs.adsbase.bossmode;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final BossDialogTask runner;

    DialogDismissListener(BossDialogTask task) {
        this.runner = task;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        runner.latch.countDown();
    }
}
