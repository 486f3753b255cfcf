/*
 * Thread that records a request type on the SpotManager and then writes the manager's last
 * response to storage through saveResponse.
 */
package com.daldarix.upsdk.rice.spot;

class RefreshThread extends Thread {

    final SpotManager spotManager;
    final int requestType;

    RefreshThread(SpotManager _spotManager, int _requestType) {
        super();
        spotManager = _spotManager;
        requestType = _requestType;
    }

    @Override
    public void run() {
        // The type is set first so that it is already in place when saveResponse runs.
        spotManager.requestType = requestType;
        spotManager.saveResponse(spotManager.context, spotManager.lastResponse);
    }
}
