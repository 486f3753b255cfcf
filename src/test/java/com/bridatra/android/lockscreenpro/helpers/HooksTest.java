package com.bridatra.android.lockscreenpro.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bridatra.android.lockscreenpro.SplashActivity;
import com.daldarix.upsdk.HomeScreens;
import com.umeng.update.UmengUpdateAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HooksTest {

	@Test
	public void updateCheckOnTheHomeScreenAndSessionHooksOfTheSplash() {
		long before = SessionTracker.totalTime;
		int checks = UmengUpdateAgent.checks;
		ActivityController<SplashActivity> splash = HomeScreens.startSplash();
		assertEquals(SplashActivity.class.getName(), SessionTracker.page);

		HomeScreens.openHome(splash.get());
		assertEquals(checks + 1, UmengUpdateAgent.checks);

		splash.pause();
		assertNull(SessionTracker.page);
		assertTrue(SessionTracker.totalTime - before >= 1000);
	}
}
