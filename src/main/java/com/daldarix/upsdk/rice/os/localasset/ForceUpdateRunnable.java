/*
 * Runnable that makes a forced update check on the shared LocalAssetManager, ignoring the
 * 30-minute throttle, for scheduleForceUpdate.
 */
package com.daldarix.upsdk.rice.os.localasset;

import android.content.Context;

final class ForceUpdateRunnable implements Runnable {

    final Context context;

    ForceUpdateRunnable(final Context context) {
        super();
        this.context = context;
    }

    @Override
    public void run() {
        LocalAssetManager.getInstance().forceCheckUpdate(this.context);
    }

}
