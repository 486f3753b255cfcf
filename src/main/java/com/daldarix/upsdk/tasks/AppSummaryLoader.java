/*
 * Loads each of two lists by starting a worker thread per call and waiting on a fresh latch for at
 * most ten seconds. The lists are created once and returned as they stand when the wait ends.
 * After a timeout, the caller may therefore get a list the worker has not filled yet.
 */
package com.daldarix.upsdk.tasks;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class AppSummaryLoader {
    static Context appContext;
    private static AppSummaryLoader instance;
    List appList;
    List otherList;
    CountDownLatch loadLatch;

    private AppSummaryLoader() {
    }

    public static AppSummaryLoader getInstance(Context context) {
        appContext = context;
        if (instance == null) {
            instance = new AppSummaryLoader();
        }

        return instance;
    }

    public synchronized List loadAppList() {
        if (this.appList == null) {
            this.appList = new ArrayList();
        }

        this.loadLatch = new CountDownLatch(1);
        (new Thread(new AdListLoader(this))).start();

        try {
            // An interrupt ends the wait silently, and the list is returned as it is.
            this.loadLatch.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
        }

        return this.appList;
    }

    public synchronized List loadOtherList() {
        if (this.otherList == null) {
            this.otherList = new ArrayList();
        }

        this.loadLatch = new CountDownLatch(1);
        (new Thread(new AdTaskListLoader(this))).start();

        try {
            this.loadLatch.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
        }

        return this.otherList;
    }
}
