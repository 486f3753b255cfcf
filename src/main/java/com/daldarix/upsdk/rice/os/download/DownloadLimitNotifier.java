/*
 * Reports a reached install quota when TaskExecutor runs it: a non-null listener receives the
 * callback in place of the toast, otherwise a toast is shown using the owner's application
 * context.
 */
package com.daldarix.upsdk.rice.os.download;

import com.daldarix.upsdk.rice.libs.adsbase.res.StringIds;
import com.daldarix.upsdk.rice.libs.adsbase.ui.toast.ToastMaker;

class DownloadLimitNotifier implements Runnable {
    final AppDownloadHandler owner;
    final AdDownloadLimitListener listener;

    DownloadLimitNotifier(AppDownloadHandler handler, AdDownloadLimitListener listener) {
        this.owner = handler;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (this.listener != null) {
            this.listener.onReachAdDownloadMaxLimit();
        } else {
            try {
                // Toast failures are swallowed, so the notifier never throws.
                ToastMaker.make(this.owner.appContext, StringIds.limitReachedText(), 1).show();
            } catch (Throwable th) {
            }
        }
    }
}
