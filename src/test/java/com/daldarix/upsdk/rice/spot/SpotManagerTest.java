package com.daldarix.upsdk.rice.spot;

import static com.daldarix.upsdk.HomeScreens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SpotManagerTest {

	private final List<String> events = new CopyOnWriteArrayList<>();
	private final SpotDialogListener listener = new SpotDialogListener() {
		public void onShowSuccess() {
			events.add("shown");
		}

		public void onShowFailed() {
			events.add("failed");
		}
	};
	private Activity activity;
	private SpotManager spots;

	@Before
	public void setUp() {
		StandInServer.start();
		ReflectionHelpers.setStaticField(SpotManager.class, "instance", null);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		spots = SpotManager.getInstance(activity);
	}

	@Test
	public void splashShownUntilTheServerHasNoMoreOpensItsAdOnATapThenTimeout() throws Exception {
		// the stand-in serves a few splashes per app, then answers errno 2; the first is the full-screen form
		for (int i = 0; !events.contains("failed"); i++) {
			int before = events.size();
			spots.showSplash(activity, i == 0, 60000, listener);
			await("splash " + i, () -> events.size() > before);
			assertTrue(events.contains("failed") || ShadowDialog.getLatestDialog().isShowing());
		}
		assertEquals(3, events.indexOf("failed"));
		// the last one shown (not full screen) opens its ad on a tap
		Dialog splash = ShadowDialog.getLatestDialog();
		((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0).performClick();
		assertFalse(splash.isShowing());
		assertEquals("http://api.rice-sdk.example/apk/3103.apk",
				shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());

		// a timeout before the answer: the request waits on the main looper, the timer fires on its own
		events.clear();
		spots.showSplash(activity, false, 1, listener);
		for (int i = 0; i < 500 && events.isEmpty(); i++) {
			Thread.sleep(10);
		}
		assertEquals("[failed]", events.toString());
	}

	@Test
	public void interstitialShownAsDialogAndDismissedByAClick() {
		spots.showInterstitial(activity, listener);
		await("the interstitial", () -> !events.isEmpty());
		assertEquals("[shown]", events.toString());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());

		((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("http://api.rice-sdk.example/apk/3101.apk",
				shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
	}
}
