/*
 * Runs the offer wall load on its own thread. It gives that thread a Looper and then blocks in
 * Looper.loop until AppSummaryCallback quits it.
 */
package com.daldarix.upsdk.tasks;

import android.os.Looper;

import com.daldarix.upsdk.rice.os.download.DiyOfferWallManager;

import java.util.concurrent.CountDownLatch;

class OfferWallLoadTask implements Runnable {
    final AppTaskLoader owner;
    final CountDownLatch latch;
    Looper looper;

    OfferWallLoadTask(AppTaskLoader owner) {
        this.owner = owner;
        // The latch is captured here, so the owner must set loadLatch before creating this task.
        this.latch = owner.loadLatch;
    }

    @Override
    public void run() {
        Looper.prepare();
        looper = Looper.myLooper();
        DiyOfferWallManager mgr = DiyOfferWallManager.getInstance(AppTaskLoader.appContext);
        mgr.loadOfferWallAdList(1, 1, 100, new AppSummaryCallback(this));
        Looper.loop();
    }
}
