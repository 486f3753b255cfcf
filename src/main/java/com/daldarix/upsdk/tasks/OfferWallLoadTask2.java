package com.daldarix.upsdk.tasks;

import android.os.Looper;

import com.daldarix.upsdk.rice.os.download.DiyOfferWallManager;

class OfferWallLoadTask2 implements Runnable {

    final AppTaskLoader loader;
    Looper looper;

    OfferWallLoadTask2(AppTaskLoader loader) {
        this.loader = loader;
    }

    public void run() {
        Looper.prepare();
        looper = Looper.myLooper();
        DiyOfferWallManager.getInstance(loader.appContext).loadOfferWallAdList(6, 1, 100, new AppSummaryCallback2(this));
        Looper.loop();
    }

}
