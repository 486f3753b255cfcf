/*
 * Builds two merged task lists, each drawn from three sources in a fixed order. The order is
 * DiyOfferWallManager summaries, then AppSummaryLoader lists, then DowTaskRepository lists, each
 * passed through TaskConverter. getOfferWallList and getOtherList differ only in the list queried
 * from each source and the boolean passed to the converters. Every call clears and refills the
 * same list object, so a list returned earlier changes under whoever holds it.
 */
package com.daldarix.upsdk.tasks;

import android.content.Context;

import com.daldarix.upsdk.rice.os.download.AppSummaryObjectList;
import com.daldarix.upsdk.rice.os.download.DiyOfferWallManager;

import java.util.ArrayList;
import java.util.List;

public class AdTaskManager {
    private static Context appContext;
    private static AdTaskManager instance;
    private ArrayList offerWallList;
    private ArrayList otherList;

    private AdTaskManager() {
    }

    /**
     * Each call replaces the shared context even when the instance already exists, so later loads
     * use the most recent context passed in.
     */
    public static synchronized AdTaskManager getInstance(Context context) {
        appContext = context;
        if (instance == null) {
            instance = new AdTaskManager();
        }

        return instance;
    }

    /**
     * Blocks the caller: the AppSummaryLoader step alone can wait up to ten seconds. The method
     * also holds this object's lock the whole time, so a concurrent getOtherList waits as well.
     */
    public synchronized ArrayList getOfferWallList() {
        if (this.offerWallList == null) {
            this.offerWallList = new ArrayList();
        } else {
            this.offerWallList.clear();
        }

        DiyOfferWallManager mgr = DiyOfferWallManager.getInstance(appContext);
        AppSummaryObjectList yummList = mgr.getOfferWallAdList(1, 1, 100);
        ArrayList tempList = TaskConverter.toYoumiTasks(false, yummList);
        this.offerWallList.addAll(tempList);
        List dianjoyList = AppSummaryLoader.getInstance(appContext).loadAppList();
        tempList = TaskConverter.toDianjoyTasks(false, dianjoyList);
        this.offerWallList.addAll(tempList);
        List domobList = DowTaskRepository.getInstance(appContext).getNormalList();
        tempList = TaskConverter.parseDomobTasks(appContext, domobList);
        this.offerWallList.addAll(tempList);
        return this.offerWallList;
    }

    public synchronized ArrayList getOtherList() {
        if (this.otherList == null) {
            this.otherList = new ArrayList();
        } else {
            this.otherList.clear();
        }

        DiyOfferWallManager mgr = DiyOfferWallManager.getInstance(appContext);
        AppSummaryObjectList yummList = mgr.getOfferWallAdList(6, 1, 100);
        ArrayList tempList = TaskConverter.toYoumiTasks(true, yummList);
        this.otherList.addAll(tempList);
        List dianjoyList = AppSummaryLoader.getInstance(appContext).loadOtherList();
        tempList = TaskConverter.toDianjoyTasks(true, dianjoyList);
        this.otherList.addAll(tempList);
        List domobList = DowTaskRepository.getInstance(appContext).getReopenList();
        tempList = TaskConverter.parseDomobTasks(appContext, domobList);
        this.otherList.addAll(tempList);
        return this.otherList;
    }
}
