/*
 * Runs one click off the caller's thread: startup initialization first, then a branch on the ad
 * form. Form 0 needs boss mode confirmed against the activity, then prepares the click and either
 * launches an installed app with its task or starts a download; form 1 only handles apps already
 * installed; form 2 opens the detail URL as an intent URI. Any throwable is logged instead of
 * propagating.
 */
package com.daldarix.upsdk.rice.os.download;

import android.app.Activity;

import com.daldarix.upsdk.rice.libs.adsbase.bossmode.BossModeChecker;
import com.daldarix.upsdk.rice.libs.core.app.AppUtils;
import com.daldarix.upsdk.rice.libs.support.log.Logger;
import com.daldarix.upsdk.rice.os.click.prepare.ClickPreparer;
import com.daldarix.upsdk.rice.os.df.strings.DecryptedStrings;
import com.daldarix.upsdk.rice.os.startup.StartupInitializer;

class DownloadClickRunnable implements Runnable {
    final AppDownloadHandler owner;
    final AppDetailObject detail;
    final Activity activity;
    final AdDownloadLimitListener listener;

    DownloadClickRunnable(AppDownloadHandler handler, AppDetailObject detail, Activity activity, AdDownloadLimitListener listener) {
        this.owner = handler;
        this.detail = detail;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            StartupInitializer.init(this.owner.appContext);
            switch (this.detail.getAdForm()) {
                case 0:
                    // If boss mode is not ready, form 0 does nothing: no download and no launch.
                    boolean bossModeReady = BossModeChecker.ensureBossMode(this.owner.appContext, this.activity);
                    if (bossModeReady) {
                        ClickPreparer.prepare(this.owner.appContext);
                        boolean installed = AppUtils.isInstalled(this.owner.appContext, this.detail.getPackageName());
                        if (installed) {
                            this.owner.handleTaskStatus(this.detail);
                        } else {
                            this.owner.startDownload(this.detail, this.listener);
                        }
                    }
                    break;
                case 1:
                    // Form 1 never downloads; an app not yet installed is left alone.
                    boolean appInstalled = AppUtils.isInstalled(this.owner.appContext, this.detail.getPackageName());
                    if (appInstalled) {
                        this.owner.handleTaskStatus(this.detail);
                    }
                    break;
                case 2:
                    String strIntent = this.detail.getUrl() + "#Intent;action=android.intent.action.VIEW;end";
                    AppUtils.startIntentUri(this.owner.appContext, strIntent, 0, null);
                    break;
            }
        } catch (Throwable th) {
            Logger.log(DecryptedStrings.clickErrorLog());
        }
    }
}
