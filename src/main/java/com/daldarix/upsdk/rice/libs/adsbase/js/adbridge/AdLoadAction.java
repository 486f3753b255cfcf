/*
 * Turns a script-bridge request into a page launch. It reads the "url" value and optional preload,
 * layout and sub-view settings, registers preload config URLs under that url, wraps one
 * JsViewConfig in a JsConfigList and passes it to bridge.startPage. When loadType is 1 it also
 * registers itself with the shared ImageLoader and requests imageUrl. The fields set here are what
 * onImageLoaded and onImageFailed later compare against and save with, so they are assigned before
 * the load starts. The reply is a buildErrorJson code chosen by the failed check or by the
 * startPage outcome.
 */
package com.daldarix.upsdk.rice.libs.adsbase.js.adbridge;

import android.content.Context;
import android.graphics.Bitmap;

import com.daldarix.upsdk.rice.libs.core.util.JsonUtils;
import com.daldarix.upsdk.rice.libs.adsbase.download.image.ImageLoadListener;
import com.daldarix.upsdk.rice.libs.core.tools.BitmapSaver;
import com.daldarix.upsdk.rice.libs.adsbase.download.image.ImageLoader;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.JsBridge;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.ParamBridgeHandler;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.TaskRunner;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsConfigList;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsViewConfig;

import org.json.JSONObject;

public final class AdLoadAction extends ParamBridgeHandler implements
		ImageLoadListener {
	/**
	 * Application context taken from the bridge; the image callbacks reuse it to reach ImageLoader
	 * and BitmapSaver, and do nothing while it is null.
	 */
	private Context context;
	/**
	 * Image requested when loadType is 1, or "" when the request has none; the callbacks ignore
	 * any other url.
	 */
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
				// This local holds the "url" value, not the "slotId" key, and shadows the field;
				// the caches, owner/content setters and sourceTag all receive it.
				String slotId = JsonUtils.optString(json, "url", (String) null);
				if (slotId == null) {
					// A request without url gets code 2.
					result = buildErrorJson(2);
				} else {
					context = bridge.getAppContext();
					if(context == null) {
						result = buildErrorJson(3);
					}else {
						JSONObject preload = JsonUtils.optJSONObject(json, "preload",
								(JSONObject) null);
						String interfaceCfgUrl = JsonUtils.optString(preload, "interfaceCfgUrl",
								(String) null);
						String nativeCfgUrl = JsonUtils.optString(preload, "nativeCfgUrl",
								(String) null);
						String imageCfgUrl = JsonUtils.optString(preload, "imageCfgUrl",
								(String) null);
						String webviewCfgUrl = JsonUtils.optString(preload, "webviewCfgUrl",
								(String) null);
						int padding = JsonUtils.optInt(json, "padding", 0);
						JSONObject anchor = JsonUtils.optJSONObject(json, "anchor", (JSONObject) null);
						// scale stays 0 when there is no anchor object and is what setMode
						// receives.
						int scale = 0;
						if(anchor != null) {
							scale = JsonUtils.optInt(anchor, "scale", 0);
						}
						String label = JsonUtils.optString(json, "label", "");
						String uid = JsonUtils.optString(json, "uid", (String) null);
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
						// Uses the local url value, so sourceTag equals the launched url while the
						// slotId field keeps the separate "slotId" key.
						sourceTag = slotId.toString();
						//try to preload data
						try {
							// Cache registration errors are swallowed, so a failed preload never
							// blocks the page launch.
							if(interfaceCfgUrl != null)	
								com.daldarix.upsdk.rice.libs.adsbase.js.preload.InterfaceConfigCache.getInstance().add(slotId, interfaceCfgUrl);  //add interfaceCfgUrl
							if(nativeCfgUrl != null)
								com.daldarix.upsdk.rice.libs.adsbase.js.preload.NativeConfigCache.getInstance().add(slotId, nativeCfgUrl);		//add nativeCfgUrl
						} catch (Throwable e) {
							
						}
						/***
						 ***根据参数设置WebViewList队列
						 ***/
						JsConfigList list = new JsConfigList();
						JsViewConfig web = new JsViewConfig(bridge.getHeight(), bridge.getWidth());
						web.setLabel(label);
						web.setImageConfigUrl(imageCfgUrl);
						web.setWebviewConfigUrl(webviewCfgUrl);
						web.setPadding(padding);
						web.setUid(uid);
						web.setMode(scale);
						// A sub view is attached only for a nonzero sub type; its url may still be
						// null.
						if(sub_type != 0){
							com.daldarix.upsdk.rice.libs.adsbase.ui.layout.AdLayout view = new com.daldarix.upsdk.rice.libs.adsbase.ui.layout.AdLayout();
							view.url = sub_url;
							view.type = sub_type;
							web.setView(view);
						}
						//setURL
						if(showType == 0) {
							// showType 0 stores the url as owner; any other value stores it as
							// content.
							web.setOwner(slotId);
						}else {
							web.setContent(slotId);
						}
						list.addItem(web);
						/***
						 ***根据数据预取参数预取数据
						 ***/
						if(loadType == 1) {
							try {
								// The listener is added before load so an immediate completion
								// still reaches onImageLoaded; any failure here is ignored and the
								// page still starts.
								ImageLoader.getInstance(context).addListener(this);
								ImageLoader.getInstance(context).load(imageUrl);
							} catch (Exception e) {
							}
						}
						// UnSupport maps to code 4, Success to 0 and any other outcome to 3.
						switch (bridge.startPage(list)) {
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
		} catch (Throwable t) {
		}
		// Stays null when any step throws.
		return result;
	}

	@Override
	public void onImageFailed(String url) {
		try {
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
					// Saves under the slotId field and sourceTag (the url), then unregisters; the
					// listener stays registered until a matching callback arrives.
					BitmapSaver.save(context, slotId, sourceTag, bitmap);
					ImageLoader.getInstance(context).removeListener(this);
				}
			}
		} catch (Throwable t) {
		}
	}
}
