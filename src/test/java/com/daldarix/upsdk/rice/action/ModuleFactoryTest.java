package com.daldarix.upsdk.rice.action;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsCallbackItem;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsViewConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * JS module 103 as an ad page calls it: handler (module, action) from the page's factory, parameters under "params".
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleFactoryTest {

	static class Host implements ActionCallback {
		int type;
		JSONObject info;
		JsCallbackItem item;

		public void dispatch(int type, JSONObject jsonInfo) {
			this.type = type;
			this.info = jsonInfo;
		}

		public void dispatch(JsCallbackItem jsCallbackItem) {
			this.item = jsCallbackItem;
		}
	}

	private final Application app = RuntimeEnvironment.getApplication();
	private final Host host = new Host();
	private final JsBridgeHandler bridge = new JsBridgeHandler(app, null, host, new JsViewConfig(0, 100));

	private JSONObject call(int action, String params) throws Exception {
		JsViewConfig page = new JsViewConfig(0, 100);
		page.setCallback(new ModuleFactory());
		return new JSONObject(page.getCallback().createHandler(103, action).handle(bridge, null, "{\"params\":" + params + "}"));
	}

	@Test
	public void forwardAndDownloadActionsReachTheHost() throws Exception {
		assertEquals(0, call(3, "{\"type\":7,\"data\":{\"adId\":12}}").getInt("code"));
		assertEquals(7, host.type);
		assertEquals(12, host.info.getInt("adId"));

		assertEquals(0, call(2, "{\"head\":\"http://page.example/a\",\"id\":5,\"info\":\"onDownload\"}").getInt("code"));
		assertEquals("5", host.item.getRequestCode());
		assertEquals("http://page.example/a", host.item.getPageUrl());
		assertEquals("onDownload", host.item.getFunctionName());
	}

	@Test
	public void appInfoActionAnswersCodeAndDataApart() throws Exception {
		JSONObject json = call(0, "{\"packageName\":\"" + app.getPackageName() + "\"}");
		assertEquals(0, json.getInt("code"));
		assertEquals(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName,
				json.getJSONObject("data").getString("versionName"));
		assertEquals(3, call(0, "{\"packageName\":\"no.such.app\"}").getInt("code"));
	}
}
