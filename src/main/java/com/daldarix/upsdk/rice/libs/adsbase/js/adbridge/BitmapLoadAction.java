/*
 * Handles a script request to show a dialog. It takes the application context from the bridge's
 * activity and reads screen size and density, then reads "url", preload settings and anchor
 * geometry. Anchor defaults are derived from the screen metrics, and the result is packed into a
 * JsScreenConfig for bridge.showDialog. As in the page-launch handler, loadType 1 prefetches
 * imageUrl, and the fields set here drive the later image callbacks.
 */
package com.daldarix.upsdk.rice.libs.adsbase.js.adbridge;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.daldarix.upsdk.rice.libs.core.util.JsonUtils;
import com.daldarix.upsdk.rice.libs.adsbase.download.image.ImageLoadListener;
import com.daldarix.upsdk.rice.libs.core.tools.BitmapSaver;
import com.daldarix.upsdk.rice.libs.adsbase.download.image.ImageLoader;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.JsBridge;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.ParamBridgeHandler;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.TaskRunner;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsScreenConfig;

import org.json.JSONObject;

public final class BitmapLoadAction extends ParamBridgeHandler implements
		ImageLoadListener {
	private Context context;
	private String imageUrl;
	private String slotId;
	private String sourceTag;

	@Override
	protected JSONObject buildJsonWith(JsBridge bridge, TaskRunner runner, JSONObject json) {
	JSONObject result = null;

		try {
			if (bridge == null) {
				result = buildErrorJson(3);
			} else {
				Activity activity = bridge.getActivity();
				// Without an activity there is no context source, so the request ends with code 3.
				if(activity == null) {
					result = buildErrorJson(3);
				}else {
					this.context = activity.getApplicationContext();
					if(context == null) {
						result = buildErrorJson(3);
					}else {
						//finish transfer parameter from json to bridge
						int s_w = com.daldarix.upsdk.rice.libs.core.display.DisplayUtils.getInstance(activity).getScreenWidth();
						int s_h = com.daldarix.upsdk.rice.libs.core.display.DisplayUtils.getInstance(activity).getScreenHeight();
						float density = com.daldarix.upsdk.rice.libs.core.display.DisplayUtils.getInstance(activity).getDensity();
						
						String slotId  = JsonUtils.optString(json, "url", (String)null);
						if (slotId == null) {
							// A missing url yields code 3 here, not 2.
							result = buildErrorJson(3);
						} else {
							JSONObject preload = JsonUtils.optJSONObject(json, "preload", (JSONObject)null);
							String interfaceCfgUrl = JsonUtils.optString(preload, "interfaceCfgUrl", (String)null);
							String nativeCfgUrl = JsonUtils.optString(preload, "nativeCfgUrl" , (String)null);
							String imageCfgUrl = JsonUtils.optString(preload, "imageCfgUrl", (String)null);
							String webviewCfgUrl = JsonUtils.optString(preload, "webviewCfgUrl", (String)null);
							int padding = JsonUtils.optInt(json, "padding", 0);
							JSONObject anchor = JsonUtils.optJSONObject(json, "anchor", (JSONObject)null);
							// -9999 marks an absent width or height; only positive values count as
							// fixed sizes in the defaults below.
							int f_w = JsonUtils.optInt(anchor, "w", -9999);
							int f_h = JsonUtils.optInt(anchor, "h", -9999);
							int default_right = 0, default_bottom = 0;
							// Default y leaves the view 20dp above the bottom edge past its
							// height, or 40dp up with no height. Example: s_h 1920, density 3, h
							// 100 gives 1920-100-60=1760; no h gives 1920-120=1800.
							if (f_h > 0) {
								default_bottom = (int) (s_h - f_h - 20 * density);
							} else {
								default_bottom = (int) (s_h - 40 * density);
							}
							// Same rule for x: s_w 1080, density 3 and no w give 1080-120=960.
							if (f_w > 0) {
								default_right = (int) (s_w - f_w - 20 * density);
							} else {
								default_right = (int) (s_w - 40 * density);
							}
							// Explicit anchor x and y override the computed defaults.
							int new_x = JsonUtils.optInt(anchor, "x", default_right);
							int new_y = JsonUtils.optInt(anchor, "y", default_bottom);
							int position = JsonUtils.optInt(anchor, "position", 0);
							// Full screen is true only for an explicit fullScreen of 0; a missing
							// key defaults to 1, so false.
							boolean isFullScreen = JsonUtils.optInt(anchor, "fullScreen", 1) == 0;
							double ratio_w = JsonUtils.optDouble(anchor, "ratioW", 0.0d);
							double ratio_h = JsonUtils.optDouble(anchor, "ratioH", 0.0d);
							// useCase is what setUid receives.
							String useCase  = JsonUtils.optString(json, "useCase", (String)null);
							try {
								// Cache registration errors are swallowed so the dialog still
								// opens.
								if(interfaceCfgUrl != null)	
									com.daldarix.upsdk.rice.libs.adsbase.js.preload.InterfaceConfigCache.getInstance().add(slotId, interfaceCfgUrl);  //add interfaceCfgUrl
								if(nativeCfgUrl != null)
									com.daldarix.upsdk.rice.libs.adsbase.js.preload.NativeConfigCache.getInstance().add(slotId, nativeCfgUrl);		//add nativeCfgUrl
							} catch (Throwable e) {
								
							}
							
							int showType = JsonUtils.optInt(json, "showType", 0);
							int sub_type = 0;
							String sub_url = null;
							JSONObject sub_params = JsonUtils.optJSONObject(json, "sub", (JSONObject)null);
							if(sub_params != null) {
								sub_type = JsonUtils.optInt(sub_params, "type", 0);
								sub_url = JsonUtils.optString(sub_params, "url", (String)null);
							}
							int loadType = JsonUtils.optInt(json, "loadType", 0);
							this.slotId = JsonUtils.optString(json, "slotId", "");
							imageUrl = JsonUtils.optString(json, "imageUrl", "");
							// sourceTag copies the url value, not the slotId field.
							sourceTag = slotId.toString();

							JsScreenConfig s = new JsScreenConfig(bridge.getHeight(), bridge.getWidth());
							s.setImageConfigUrl(imageCfgUrl);
							s.setWebviewConfigUrl(webviewCfgUrl);
							s.setPadding(padding);
							s.setFixedWidth(f_w);
							s.setFixedHeight(f_h);
							s.setLeftMargin(new_x);
							// x goes to setLeftMargin and y to setRightMargin.
							s.setRightMargin(new_y);
							s.setWidthRatio(ratio_w);
							s.setHeightRatio(ratio_h);
							s.setPosition(position);
							s.setUid(useCase);
							s.setFullScreen(isFullScreen);
							// showType 0 stores the url as owner; other values store it as
							// content.
							if(showType == 0) {
								s.setOwner(slotId);
							}else {
								s.setContent(slotId);
							}
							// A sub view is attached only for a nonzero sub type.
							if(sub_type != 0){
								com.daldarix.upsdk.rice.libs.adsbase.ui.layout.AdLayout view = new com.daldarix.upsdk.rice.libs.adsbase.ui.layout.AdLayout();
								view.url = sub_url;
								view.type = sub_type;
								s.setView(view);
							}
							//preftch data
							if(loadType == 1) {
								try {
									// Registered before load so an early completion is not missed;
									// errors are ignored.
									ImageLoader.getInstance(context).addListener(this);
									ImageLoader.getInstance(context).load(imageUrl);
								} catch (Exception e){}
							}
							// UnSupport maps to code 4, Success to 0, anything else to 3.
							switch (bridge.showDialog(s)) {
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
				}
			}
		} catch (Throwable t) {
		}
		// Null when any step throws.
		return result;
	}

	@Override
	public void onImageFailed(String url) {
		try {
			// Unregisters only on failure of the requested url.
			if (imageUrl != null && imageUrl.equals(url) && context != null) {
				ImageLoader.getInstance(context).removeListener(this);
			}
		} catch (Throwable t) {
		}
	}

	@Override
	public void onImageLoaded(String url, Bitmap bitmap) {
		try {
			if (imageUrl != null && context != null) {
				if (imageUrl.equals(url)) {
					// Saves under the slotId field and the url-based sourceTag, then unregisters.
					BitmapSaver.save(context, slotId, sourceTag, bitmap);
					ImageLoader.getInstance(context).removeListener(this);
				}
			}
		} catch (Throwable t) {
		}
	}
}
