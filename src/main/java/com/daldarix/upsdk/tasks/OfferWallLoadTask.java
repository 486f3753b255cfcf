package com.daldarix.upsdk.tasks;

import android.os.Looper;

import com.daldarix.upsdk.rice.os.download.DiyOfferWallManager;

class OfferWallLoadTask implements Runnable {
    final AppTaskLoader owner;
    Looper looper;

    OfferWallLoadTask(AppTaskLoader owner) {
        this.owner = owner;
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
