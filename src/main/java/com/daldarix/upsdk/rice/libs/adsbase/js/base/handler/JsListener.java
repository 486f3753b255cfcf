/*
 * Empty interface; BaseBridgeHandler stores one as its listener.
 */
package com.daldarix.upsdk.rice.libs.adsbase.js.base.handler;

public abstract interface JsListener {
}
