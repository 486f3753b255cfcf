/*
 * Declares an interface with no members, so implementing it requires no methods and adds no
 * behaviour.
 */
package com.daldarix.upsdk.ui;

public interface AdCallback {

}
