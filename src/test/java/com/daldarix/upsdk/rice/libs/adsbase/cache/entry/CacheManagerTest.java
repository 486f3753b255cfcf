package com.daldarix.upsdk.rice.libs.adsbase.cache.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsPayload;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The encrypted record kept per downloaded package: saved, restored for the same package, removed.
 */
@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {

	@Test
	public void entryIsRestoredForItsPackageUntilRemoved() {
		Application app = RuntimeEnvironment.getApplication();
		CacheManager manager = CacheManager.getInstance(app);
		CacheEntry entry = new CacheEntry("com.example.game", null);
		entry.setName("Game");
		entry.setTitle("Play 3 minutes");
		entry.setSecureContent("token-1");
		JsPayload payload = new JsPayload();
		payload.setAppId("a1");
		payload.setAppKey("k1");
		payload.setSecret("s1");
		payload.setDeepLink("game://start");
		entry.setAdInfo(payload);
		manager.saveEntry(app, entry);

		CacheEntry back = manager.createEntry(app, "com.example.game", null);
		assertEquals("Game", back.getName());
		assertEquals("Play 3 minutes", back.getTitle());
		assertEquals("token-1", back.getSecureContent());
		assertEquals("k1", back.getAdInfo().getAppKey());
		assertEquals("game://start", back.getAdInfo().getDeepLink());
		assertNull(manager.createEntry(app, "com.example.other", null));

		manager.removeEntry("com.example.game");
		assertNull(manager.createEntry(app, "com.example.game", null));
	}
}
