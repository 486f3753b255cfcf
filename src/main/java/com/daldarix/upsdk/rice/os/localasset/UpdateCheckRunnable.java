/*
 * Runnable that makes a throttled update check on the shared LocalAssetManager, skipped within 30
 * minutes of the last check, for scheduleUpdateIfExpired.
 */
package com.daldarix.upsdk.rice.os.localasset;

import android.content.Context;

final class UpdateCheckRunnable implements Runnable {

    final Context context;

    UpdateCheckRunnable(final Context context) {
        super();
        this.context = context;
    }

    @Override
    public void run() {
        LocalAssetManager.getInstance().checkUpdateIfExpired(this.context);
    }

}
