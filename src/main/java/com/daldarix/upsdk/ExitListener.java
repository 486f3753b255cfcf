/*
 * Declares one callback whose boolean isEnabled answer is supplied by implementers.
 */
package com.daldarix.upsdk;

public interface ExitListener {
	boolean isEnabled();
}
