package com.daldarix.upsdk.rice.libs.adsbase.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsPayload;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The report data of a share is kept (encrypted) under its share id until the share is recorded.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareDataCacheTest {

	@Test
	public void savedShareDataLoadsBackByShareId() {
		Application app = RuntimeEnvironment.getApplication();
		JsPayload payload = new JsPayload();
		payload.setAppId("a1");
		payload.setAppKey("k1");
		payload.setSecret("s1");
		payload.setCode(4);
		assertTrue(ShareDataCache.saveShareData(app, "share-7", payload));

		JsPayload back = ShareDataCache.loadShareData(app, "share-7");
		assertEquals("a1", back.getAppId());
		assertEquals("k1", back.getAppKey());
		assertEquals("s1", back.getSecret());
		assertEquals(4, back.getCode());
		assertNull(ShareDataCache.loadShareData(app, "share-8"));
	}
}
