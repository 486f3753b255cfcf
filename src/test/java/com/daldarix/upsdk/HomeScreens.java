package com.daldarix.upsdk;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.bridatra.android.lockscreenpro.SplashActivity;
import com.daldarix.upsdk.utils.cache.PrefUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Runs the app's launch against the stand-in server, for the tests of the launch and the home screen. */
public final class HomeScreens {

	private HomeScreens() {
	}

	/** Runs the main looper (its clock too) until the condition holds; fails after 15 s. */
	public static void await(String what, BooleanSupplier condition) {
		await(what, 15000, condition);
	}

	/** Runs the main looper until the condition holds; fails after the given time. */
	public static void await(String what, long timeoutMs, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + timeoutMs;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what + " (last toast: "
						+ org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + ")");
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Runs what is due on the main looper, without moving its clock, until the condition holds; fails after 40 s. */
	public static void awaitIdle(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 40000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Starts SplashActivity as on a fresh install (no saved server cookie) and lets its 1 s timer fire. */
	public static ActivityController<SplashActivity> startSplash() {
		StandInServer.start();
		PrefUtils.put(RuntimeEnvironment.getApplication(), "cookie", "", -1L);
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		return splash;
	}

	/** The activity the launch started once the home request has been answered. */
	public static Intent awaitStarted(SplashActivity splash) {
		await("the launch to start an activity", () -> shadowOf(splash).peekNextStartedActivity() != null);
		return shadowOf(splash).getNextStartedActivity();
	}

	/** Follows the launch of the splash to the home screen it opens and lets the screen settle. */
	public static ActivityController<UpsMainActivity> openHome(SplashActivity splash) {
		Intent intent = awaitStarted(splash);
		ActivityController<UpsMainActivity> home = Robolectric.buildActivity(UpsMainActivity.class, intent).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		return home;
	}

	/** Launches the app to its home screen. */
	public static UpsMainActivity openHome() {
		return openHome(startSplash().get()).get();
	}

	/** The text a TextView of the screen shows. */
	public static String text(android.app.Activity activity, int id) {
		return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
	}
}
