package com.daldarix.upsdk.rice.spot;

class RequestRunnable implements Runnable {

    final boolean showDialog;
    final SpotDialogListener listener;
    final SpotManager spotManager;
    final int type;

    RequestRunnable(SpotManager _spotManager, boolean requestDialog, SpotDialogListener respListener, int tp) {
        spotManager = _spotManager;
        showDialog = requestDialog;
        listener = respListener;
        type = tp;
    }

    @Override
    public void run() {
        new SpotLoadTask(spotManager, spotManager.context, showDialog, listener, type).execute();
    }
}
