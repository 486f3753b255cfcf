/*
 * Receives the result of one offer-wall list load for an OfferWallReopenLoadTask. Success, failure
 * and failure with an error code all count down the task's latch and quit its looper. This lets
 * the thread blocked in Looper.loop finish and releases whoever awaits the latch.
 */
package com.daldarix.upsdk.tasks;

import android.content.Context;
import android.util.Log;

import com.daldarix.upsdk.rice.os.download.AppSummaryDataInterface;
import com.daldarix.upsdk.rice.os.download.AppSummaryObjectList;

class AppSummaryReopenCallback implements AppSummaryDataInterface {

    final OfferWallReopenLoadTask task;

    AppSummaryReopenCallback(OfferWallReopenLoadTask task) {
        this.task = task;
    }

    public void onLoadAppSumDataFailed() {
        task.latch.countDown();
        task.looper.quit();
    }

    public void onLoadAppSumDataFailedWithErrorCode(int errorCode) {
        task.latch.countDown();
        task.looper.quit();
    }

    public void onLoadAppSumDataSuccess(Context context, AppSummaryObjectList summaryList) {
        if (summaryList != null && !summaryList.isEmpty()) {
            int summaryCount = summaryList.size();
            // A fresh list replaces the loader's list only when entries arrived. On a null or
            // empty result the previous list stays as it was.
            task.loader.offerWallAds = new AppSummaryObjectList();
            int i = 0;
            while (i < summaryCount) {
                task.loader.offerWallAds.add(summaryList.get(i));
                i++;
            }
        } else {
            Log.i("YoumiSdk", "当前没有广告哦~ 晚点再来吧");
        }

        task.latch.countDown();
        task.looper.quit();
    }

}
