/*
 * Requests the offer-wall list on its own thread and keeps that thread's looper running until the
 * callback answers.
 */
package com.daldarix.upsdk.tasks;

import android.os.Looper;

import com.daldarix.upsdk.rice.os.download.DiyOfferWallManager;

import java.util.concurrent.CountDownLatch;

class OfferWallReopenLoadTask implements Runnable {

    final AppTaskLoader loader;
    final CountDownLatch latch;
    Looper looper;

    OfferWallReopenLoadTask(AppTaskLoader loader) {
        this.loader = loader;
        // The latch is the loader's own, so anything waiting on loadLatch is released by the
        // callback.
        this.latch = loader.loadLatch;
    }

    public void run() {
        Looper.prepare();
        // The looper is stored before the load starts because the callback calls quit on it.
        // Looper.loop below blocks until then.
        looper = Looper.myLooper();
        DiyOfferWallManager.getInstance(loader.appContext).loadOfferWallAdList(6, 1, 100, new AppSummaryReopenCallback(this));
        Looper.loop();
    }

}
