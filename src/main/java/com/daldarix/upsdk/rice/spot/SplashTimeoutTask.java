/*
 * TimerTask that marks a splash load as failed when the splash has not appeared by the time the
 * timer fires.
 */
package com.daldarix.upsdk.rice.spot;

import java.util.TimerTask;

import com.daldarix.upsdk.rice.secrets.SecretStrings;
import com.daldarix.upsdk.rice.libs.support.log.Logger;

class SplashTimeoutTask extends TimerTask {

    final SpotManager spotManager;

    SplashTimeoutTask(SpotManager _spotManager) {
        super();
        spotManager = _spotManager;
    }

    @Override
    public void run() {
        try {
            // Nothing happens without a splash dialog, or when checkSplashShow reports that it is
            // already showing.
            if (spotManager.splashDialog != null) {
                if (!spotManager.splashDialog.checkSplashShow()) {
                    Logger.debug(SecretStrings.getMsgSplashTimeout());
                    // A pending splash is left alone; only a splash that is not pending is
                    // switched to its failure state.
                    if (!spotManager.splashDialog.splashPending) {
                        spotManager.splashDialog.showFail();
                    }
                }
            }
        } catch (Exception e) {
            // The exception is printed instead of thrown, because an uncaught exception would end
            // the Timer thread.
            e.printStackTrace();
        }
    }
}
