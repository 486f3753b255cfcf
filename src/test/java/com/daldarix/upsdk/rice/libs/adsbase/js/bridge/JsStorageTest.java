package com.daldarix.upsdk.rice.libs.adsbase.js.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Key/value storage of the SDK with an expiry per value (-1 = never).
 */
@RunWith(RobolectricTestRunner.class)
public class JsStorageTest {

	@Test
	public void valuesLiveUntilTheirExpiry() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		JsStorage.putString(app, "token", "t1", 1000L);
		JsStorage.putString(app, "user", "u1", -1L);
		JsStorage.putLong(app, "lastCheck", 1234L, -1L);
		assertEquals("t1", JsStorage.getString(app, "token", null));
		Thread.sleep(1100);
		assertNull(JsStorage.getString(app, "token", null));
		assertEquals("u1", JsStorage.getString(app, "user", null));
		assertEquals(1234L, JsStorage.getLong(app, "lastCheck", 0L));
	}
}
