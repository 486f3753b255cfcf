/*
 * Abstract serializable factory that says whether it accepts an input state and builds a
 * BridgeHandler for an input and output state pair.
 */
package com.daldarix.upsdk.rice.libs.adsbase.js.base.factory;

import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.BridgeHandler;

import java.io.Serializable;

public abstract class HandlerFactory implements Serializable {
	public abstract BridgeHandler createHandler(int inState, int outState);

	public abstract boolean canHandle(int inState);
}
