/*
 * Hands out one shared loader whose two fetch methods each start a background load task, then
 * block the calling thread for up to ten seconds on a fresh latch before returning the list field
 * for that kind of load. The context passed to getInstance is stored in a static field on every
 * call, replacing the one stored before.
 */
package com.daldarix.upsdk.tasks;

import android.content.Context;

import com.daldarix.upsdk.rice.os.download.AppSummaryObjectList;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class AppTaskLoader {

    static Context appContext;

    private static AppTaskLoader instance;

    AppSummaryObjectList appSummaries;

    AppSummaryObjectList offerWallAds;

    CountDownLatch loadLatch;

    private AppTaskLoader() {
    }

    public static AppTaskLoader getInstance(Context context) {
        appContext = context;
        if (instance == null) {
            instance = new AppTaskLoader();
        }
        return instance;
    }

    public AppSummaryObjectList fetchAppSummaries() {
        if (appSummaries == null) {
            appSummaries = new AppSummaryObjectList();
        }
        // A new latch is made on each call, so this wait belongs to the task started here. If
        // nothing counts it down, the call returns after ten seconds with whatever the list holds,
        // which may still be empty.
        loadLatch = new CountDownLatch(1);
        new Thread(new OfferWallLoadTask(this)).start();
        try {
            loadLatch.await(10, TimeUnit.SECONDS);
        }
        catch (InterruptedException e) {
        }
        return appSummaries;
    }

    public AppSummaryObjectList fetchOfferWallAds() {
        if (offerWallAds == null) {
            offerWallAds = new AppSummaryObjectList();
        }
        loadLatch = new CountDownLatch(1);
        new Thread(new OfferWallReopenLoadTask(this)).start();
        try {
            loadLatch.await(10, TimeUnit.SECONDS);
        }
        catch (InterruptedException e) {
        }
        return offerWallAds;
    }

}
