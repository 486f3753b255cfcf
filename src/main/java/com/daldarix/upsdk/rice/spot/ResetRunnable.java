/*
 * Runnable that clears the SpotManager's cached response and spot when StorageUtils.shouldReset
 * allows it.
 */
package com.daldarix.upsdk.rice.spot;

import com.daldarix.upsdk.rice.secrets.StorageUtils;

class ResetRunnable implements Runnable {

    final SpotManager spotManager;

    ResetRunnable(SpotManager _spotManager) {
        this.spotManager = _spotManager;
    }

    @Override
    public void run() {
        // Both fields are cleared together, so a later load cannot reuse a stale response or spot.
        if (StorageUtils.shouldReset(50)) {

            spotManager.lastResponse = null;
            spotManager.cachedSpot = null;
        }
    }
}
