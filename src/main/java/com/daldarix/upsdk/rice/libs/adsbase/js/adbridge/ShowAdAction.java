/*
 * Builds a JsScreenConfig from the request and passes it to bridge.openBrowser. Screen metrics
 * come from the bridge's application context. Anchor defaults use the same screen-edge rule as the
 * dialog handler. Unlike that handler, the url is always stored as owner, and there is no sub view
 * or image prefetch.
 */
package com.daldarix.upsdk.rice.libs.adsbase.js.adbridge;

import com.daldarix.upsdk.rice.libs.core.util.JsonUtils;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.JsBridge;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.ParamBridgeHandler;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.TaskRunner;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsScreenConfig;

import org.json.JSONObject;

public final class ShowAdAction extends ParamBridgeHandler {

	@Override
	protected JSONObject buildJsonWith(JsBridge bridge, TaskRunner runner, JSONObject json) {
		JSONObject result = null;
		
		try {
			if (bridge == null) {
				result = buildErrorJson(3); 
			} else {				
				// Metrics are read before the url check because the anchor defaults need them; a
				// null bridge is handled above.
				int s_w = com.daldarix.upsdk.rice.libs.core.display.DisplayUtils.getInstance(bridge.getAppContext()).getScreenWidth();
				int s_h = com.daldarix.upsdk.rice.libs.core.display.DisplayUtils.getInstance(bridge.getAppContext()).getScreenHeight();
				float density = com.daldarix.upsdk.rice.libs.core.display.DisplayUtils.getInstance(bridge.getAppContext()).getDensity();
				
				String slotId  = JsonUtils.optString(json, "url", null);
				if (slotId == null) {
					// A missing url gives code 3.
					result = buildErrorJson(3);
				} else {
				
					//preload
					JSONObject preload = JsonUtils.optJSONObject(json, "preload", (JSONObject)null);
					String interfaceCfgUrl = JsonUtils.optString(preload, "interfaceCfgUrl", (String)null);
					String nativeCfgUrl = JsonUtils.optString(preload, "nativeCfgUrl" , (String)null);
					String imageCfgUrl = JsonUtils.optString(preload, "imageCfgUrl", (String)null);
					String webviewCfgUrl = JsonUtils.optString(preload, "webviewCfgUrl", (String)null);
					// uid comes from the "uid" key and reaches setUid.
					String uid = JsonUtils.optString(json, "uid", (String)null);
					try {
						// Cache registration errors are swallowed so the browser still opens.
						if(interfaceCfgUrl != null)	
							com.daldarix.upsdk.rice.libs.adsbase.js.preload.InterfaceConfigCache.getInstance().add(slotId, interfaceCfgUrl);  //add interfaceCfgUrl
						if(nativeCfgUrl != null)
							com.daldarix.upsdk.rice.libs.adsbase.js.preload.NativeConfigCache.getInstance().add(slotId, nativeCfgUrl);		//add nativeCfgUrl
					} catch (Throwable e) {
						
					}
					
					int padding  = JsonUtils.optInt(json, "padding", 0);
					JSONObject anchor	 = JsonUtils.optJSONObject(json, "anchor", (JSONObject)null );
					// -9999 marks an absent size; only positive values enter the default margin
					// math.
					int f_w  = JsonUtils.optInt(anchor, "w", -9999);
					int f_h  = JsonUtils.optInt(anchor, "h", -9999);
					int default_right = 0, default_bottom = 0;
					
					// Example: s_h 1920, density 3 and h 100 give 1920-100-60=1760; without h the
					// result is 1920-120=1800.
					if (f_h > 0) {
						default_bottom = (int) (s_h - f_h - 20 * density);
					} else {
						default_bottom = (int) (s_h - 40 * density);
					}
					
					// Example: s_w 1080, density 3 and no w give 1080-120=960.
					if (f_w > 0) {
						default_right = (int) (s_w - f_w - 20 * density);
					} else {
						default_right = (int) (s_w - 40 * density);
					}
					
					int new_x = JsonUtils.optInt(anchor, "x", default_right);
					int new_y = JsonUtils.optInt(anchor, "y", default_bottom);
					
					int position = JsonUtils.optInt(anchor, "position", 0);
					// True only for an explicit fullScreen of 0; the default 1 means false.
					boolean isFullScreen = JsonUtils.optInt(anchor, "fullScreen", 1) == 0;
					double ratio_w  = JsonUtils.optDouble(anchor, "ratioW", 0.0d);
					double ratio_h  = JsonUtils.optDouble(anchor, "ratioH", 0.0d);
					
					JsScreenConfig s = new JsScreenConfig(bridge.getHeight(), bridge.getWidth());
					s.setImageConfigUrl(imageCfgUrl);
					s.setWebviewConfigUrl(webviewCfgUrl);
					s.setOwner(slotId);
					s.setPadding(padding);
					s.setFixedWidth(f_w);
					s.setFixedHeight(f_h);
					s.setLeftMargin(new_x);
					// x goes to setLeftMargin and y to setRightMargin.
					s.setRightMargin(new_y);
					s.setWidthRatio(ratio_w);
					s.setHeightRatio(ratio_h);
					s.setPosition(position);
					s.setUid(uid);
					s.setFullScreen(isFullScreen);
					
					// UnSupport maps to code 4, Success to 0, any other outcome to 3.
					switch (bridge.openBrowser(s)) {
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
			}
		} catch (Throwable e) {
		}
		// Null when any step throws.
		return result;
	}
}
