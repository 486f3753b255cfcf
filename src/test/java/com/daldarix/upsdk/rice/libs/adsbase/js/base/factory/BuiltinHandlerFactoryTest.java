package com.daldarix.upsdk.rice.libs.adsbase.js.base.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Parcel;

import com.daldarix.upsdk.rice.QDActivityA;
import com.daldarix.upsdk.rice.libs.adsbase.ui.widget.controller.AdController;

import com.daldarix.upsdk.rice.libs.adsbase.js.ResultCode;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.AdJsBridge;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsCallbackItem;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsRequestInfo;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsViewConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Calls from the ad page's JS as the bridge receives them: (module, action, {"params": {...}}) -> {"code", "data"}.
 */
@RunWith(RobolectricTestRunner.class)
public class BuiltinHandlerFactoryTest {

	static class PageBridge extends AdJsBridge {
		JsRequestInfo request;
		JsCallbackItem callback;

		PageBridge(Application app) {
			super(app, null, new JsViewConfig(0, 100));
		}

		@Override
		public ResultCode loadAd(JsRequestInfo info, JsCallbackItem callback) {
			this.request = info;
			this.callback = callback;
			return ResultCode.Success;
		}
	}

	private final Application app = RuntimeEnvironment.getApplication();
	private final PageBridge bridge = new PageBridge(app);

	private JSONObject call(int module, int action, String params) throws Exception {
		return new JSONObject(BuiltinHandlerFactory.dispatch(bridge, null, new JsViewConfig(0, 100), null, module,
				action, "{\"params\":" + params + "}"));
	}

	@Test
	public void cacheCallsStoreAndLookUpValues() throws Exception {
		assertEquals(0, call(2, 1, "{\"key\":\"level\",\"value\":\"7\",\"expiry\":-1}").getInt("code"));
		JSONObject hit = call(2, 0, "{\"key\":\"level\"}");
		assertEquals(0, hit.getInt("code"));
		assertEquals("7", hit.getJSONObject("data").getString("value"));
		assertEquals(0, hit.getJSONObject("data").getInt("hit"));
		assertEquals(1, call(2, 0, "{\"key\":\"other\"}").getJSONObject("data").getInt("hit"));
		assertEquals(2, call(2, 0, "{}").getInt("code"));
		assertEquals(4, call(9, 0, "{}").getInt("code"));
	}

	@Test
	public void showAdDownloadsTheAppAndCallsThePageBack() throws Exception {
		JSONObject answer = call(5, 2, "{\"ad\":{\"id\":31,\"package\":\"com.example.game\",\"appUrl\":\"http://cdn.rice-sdk.example/g.apk\","
				+ "\"pixelUrl\":\"http://cdn.rice-sdk.example/p\",\"title\":\"Game\"},"
				+ "\"cb\":{\"head\":\"http://page.example/offer\",\"id\":9,\"info\":\"onProgress\"}}");
		assertEquals(0, answer.getInt("code"));
		assertEquals("31", bridge.request.getAdInfo().getAdId());
		assertEquals("com.example.game", bridge.request.getAdInfo().getAppInfo().getPackageName());
		assertEquals("http://cdn.rice-sdk.example/g.apk", bridge.request.getAdInfo().getDownloadInfo().getDownloadUrl());
		assertNotNull(bridge.callback);
		assertEquals("9", bridge.callback.getRequestCode());
		assertEquals("http://page.example/offer", bridge.callback.getPageUrl());
		assertEquals("onProgress", bridge.callback.getFunctionName());
	}

	static class Page implements AdController {
		String loaded;

		public boolean loadPage(String url) {
			loaded = url;
			return true;
		}

		public boolean postPage(String url, byte[] postData) {
			return false;
		}

		public boolean clearPageHistory() {
			return true;
		}

		public boolean prepare() {
			return false;
		}

		public boolean performAction(int type, int value, float ratio) {
			return false;
		}
	}

	@Test
	public void adPageOpensInItsActivityAndLoadsItsUrl() throws Exception {
		String url = "http://cdn.rice-sdk.example/page/offer.html";
		JSONObject answer = call(1, 0, "{\"url\":\"" + url + "\",\"label\":\"offers\",\"sub\":{\"type\":1,\"url\":\"http://cdn.rice-sdk.example/sub\"}}");
		assertEquals(0, answer.getInt("code"));
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(QDActivityA.class.getName(), intent.getComponent().getClassName());
		Parcel parcel = Parcel.obtain();
		intent.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		Intent delivered = Intent.CREATOR.createFromParcel(parcel);
		delivered.setExtrasClassLoader(getClass().getClassLoader());
		JsViewConfig config = (JsViewConfig) delivered.getSerializableExtra(JsViewConfig.defaultTag);
		assertEquals(url, config.getOwner());
		assertEquals("http://cdn.rice-sdk.example/sub", config.getView().url);

		Page page = new Page();
		AdJsBridge pageBridge = new AdJsBridge(app, page, config);
		JSONObject started = new JSONObject(BuiltinHandlerFactory.dispatch(pageBridge, null, config, null, 1, 6, "{}"));
		assertEquals(0, started.getInt("code"));
		assertEquals(url, page.loaded);
	}
}
