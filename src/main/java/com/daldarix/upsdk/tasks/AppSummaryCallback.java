/*
 * Receives the result of the offer wall load started by OfferWallLoadTask. A non-empty list is
 * copied into a fresh list on the owner. Every outcome then counts down the latch, which wakes the
 * waiting caller, and quits the worker's looper so its thread can end.
 */
package com.daldarix.upsdk.tasks;

import android.content.Context;

import com.daldarix.upsdk.rice.os.download.AppSummaryDataInterface;
import com.daldarix.upsdk.rice.os.download.AppSummaryObjectList;

class AppSummaryCallback implements AppSummaryDataInterface {
    final OfferWallLoadTask parentTask;

    AppSummaryCallback(OfferWallLoadTask parentTask) {
        this.parentTask = parentTask;
    }

    @Override
    public void onLoadAppSumDataSuccess(Context context, AppSummaryObjectList list) {
        // A null or empty result leaves the owner's previous summaries in place.
        if (list != null && !list.isEmpty()) {
            this.parentTask.owner.appSummaries = new AppSummaryObjectList();

            for (int i = 0; i < list.size(); ++i) {
                this.parentTask.owner.appSummaries.add(list.get(i));
            }
        }

        this.parentTask.latch.countDown();
        this.parentTask.looper.quit();
    }

    @Override
    public void onLoadAppSumDataFailed() {
        this.parentTask.latch.countDown();
        this.parentTask.looper.quit();
    }

    @Override
    public void onLoadAppSumDataFailedWithErrorCode(int errorCode) {
        this.parentTask.latch.countDown();
        this.parentTask.looper.quit();
    }
}
