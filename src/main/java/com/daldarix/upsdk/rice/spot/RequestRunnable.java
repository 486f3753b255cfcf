/*
 * Runnable that starts a fresh SpotLoadTask with the stored dialog flag, listener and type each
 * time it runs.
 */
package com.daldarix.upsdk.rice.spot;

class RequestRunnable implements Runnable {

    final boolean showDialog;
    final SpotDialogListener listener;
    final SpotManager spotManager;
    final int type;

    RequestRunnable(SpotManager spotManager, boolean showDialog, SpotDialogListener listener, int type) {
        this.spotManager = spotManager;
        this.showDialog = showDialog;
        this.listener = listener;
        this.type = type;
    }

    @Override
    public void run() {
        // A new task is built on every run because an AsyncTask instance can only be executed
        // once.
        new SpotLoadTask(spotManager, spotManager.context, showDialog, listener, type).execute();
    }
}
