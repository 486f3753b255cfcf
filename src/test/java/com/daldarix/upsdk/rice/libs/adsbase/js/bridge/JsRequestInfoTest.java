package com.daldarix.upsdk.rice.libs.adsbase.js.bridge;

import static org.junit.Assert.assertEquals;

import com.daldarix.upsdk.rice.libs.adsbase.ad.model.AdInfo;
import com.daldarix.upsdk.rice.libs.adsbase.ad.model.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A download request and its JS callback are stored as JSON with the task and restored after a restart.
 */
@RunWith(RobolectricTestRunner.class)
public class JsRequestInfoTest {

	@Test
	public void requestAndCallbackComeBackFromTheirJson() {
		AdInfo ad = new AdInfo("31", 3);
		AppInfo app = new AppInfo();
		app.setPackageName("com.example.game");
		app.setAppUrl("http://cdn.rice-sdk.example/g.apk");
		ad.setAppInfo(app);
		JsPayload payload = new JsPayload();
		payload.setAppId("a1");
		payload.setAppKey("k1");
		payload.setSecret("s1");
		JsRequestInfo info = new JsRequestInfo();
		info.setAdInfo(ad);
		info.setPayload(payload);
		info.setUrl("http://page.example/offer");
		info.setStatus(2);

		JsRequestInfo back = new JsRequestInfo();
		back.restoreFromJson(info.storeToJson());
		assertEquals("31", back.getAdInfo().getAdId());
		assertEquals(3, back.getAdInfo().getType());
		assertEquals("com.example.game", back.getAdInfo().getAppInfo().getPackageName());
		assertEquals("http://cdn.rice-sdk.example/g.apk", back.getAdInfo().getDownloadInfo().getDownloadUrl());
		assertEquals("http://page.example/offer", back.getUrl());
		assertEquals("k1", back.getPayload().getAppKey());
		assertEquals("s1", back.getPayload().getSecret());

		JsCallbackItem item = new JsCallbackItem("9", "http://page.example/offer", "onProgress");
		JsCallbackItem restored = new JsCallbackItem();
		restored.restoreFromJson(item.storeToJson());
		assertEquals("9", restored.getRequestCode());
		assertEquals("http://page.example/offer", restored.getPageUrl());
		assertEquals("onProgress", restored.getFunctionName());
		assertEquals(item, restored);
	}
}
