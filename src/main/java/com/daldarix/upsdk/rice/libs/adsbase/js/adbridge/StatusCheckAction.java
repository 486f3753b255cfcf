/*
 * Calls bridge.prepare and turns its outcome into a reply code: UnSupport gives 4, Success gives
 * 0, and any other outcome or a null bridge gives 3.
 */
package com.daldarix.upsdk.rice.libs.adsbase.js.adbridge;

import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.JsBridge;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.SimpleBridgeHandler;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.TaskRunner;

import org.json.JSONObject;

public final class StatusCheckAction extends SimpleBridgeHandler {
	
	@Override
	protected JSONObject buildJson(JsBridge bridge, TaskRunner runner) {
        JSONObject result = null;
		
		try {
			if (bridge == null) {
				result = buildErrorJson(3); 
			} else {
				switch (bridge.prepare()) {
	    		case UnSupport:
	    			result = buildErrorJson(4);
	    			break;
	    		case Success:
	    			result = buildErrorJson(0);
	    			break;
	    		default:
	    			result = buildErrorJson(3);
	    			break;
	    		}
			}
		} catch (Throwable e) {
		}
		// Null if prepare or building the reply throws.
		return result;
	}
}
