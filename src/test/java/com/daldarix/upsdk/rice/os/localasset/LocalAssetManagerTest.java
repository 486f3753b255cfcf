package com.daldarix.upsdk.rice.os.localasset;

import static com.daldarix.upsdk.HomeScreens.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsStorage;
import com.daldarix.upsdk.rice.os.config.SdkConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;

import standin.StandInServer;

/**
 * The local web-asset pack, fetched from the stand-in server, which offers the packs of stubs/server/assets.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalAssetManagerTest {

	private static final File PACK = new File("stubs/server/assets/2");

	private Application app;

	@Before
	public void setUp() {
		StandInServer.start();
		app = RuntimeEnvironment.getApplication();
		// a fresh install: no pack version kept (the SDK's store outlives one test)
		JsStorage.putString(app, CacheUtils.getCacheKey(app), "", -1L);
	}

	@Test
	public void forcedUpdateInstallsTheNewestPack() throws Exception {
		LocalAssetManager.scheduleForceUpdate(app);
		await("the pack's version saved", () -> "2".equals(JsStorage.getString(app, CacheUtils.getCacheKey(app), "")));
		assertTrue(LocalAssetManager.getInstance().hasLocalAssets(app));
		File installed = new File(CacheUtils.getAssetsDirPath(app), "js/wall.js");
		assertArrayEquals(Files.readAllBytes(new File(PACK, "js/wall.js").toPath()), Files.readAllBytes(installed.toPath()));
		// the version kept is sent next time: nothing newer, the pack stays
		assertTrue(LocalAssetManager.getInstance().forceCheckUpdate(app));
		assertTrue(LocalAssetManager.getInstance().hasLocalAssets(app));
	}

	@Test
	public void wrongMd5IsReportedAndChecksComeEvery30Minutes() throws Exception {
		LocalAssetManager manager = LocalAssetManager.getInstance();
		assertTrue(manager.forceCheckUpdate(app));
		// the server republishes pack 2 with one more file; the zip the client downloaded before is still cached
		File added = new File(PACK, "added.txt");
		try {
			Files.writeString(added.toPath(), "new");
			assertFalse(manager.resetAndUpdate(app));
		} finally {
			added.delete();
		}
		assertFalse(manager.hasLocalAssets(app));
		assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.startsWith(SdkConfig.getChecksumErrorTag())));
		// checked just now: no request before 30 minutes have passed
		assertTrue(manager.checkUpdateIfExpired(app));
		assertFalse(manager.hasLocalAssets(app));
		JsStorage.putLong(app, SdkConfig.getLastCheckKey(), System.currentTimeMillis() - 31 * 60 * 1000L, -1L);
		assertTrue(manager.checkUpdateIfExpired(app));
		assertTrue(manager.hasLocalAssets(app));
	}
}
