package com.bridatra.android.lockscreenpro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.daldarix.upsdk.HomeScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start of the app: `mvn -q test -Dtest=AppLaunch`. Starts the stand-in server, launches SplashActivity, lets its
 * 1 s timer fire, follows each activity the app starts as Android would and prints what the last screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLaunch {

	@Test
	public void launch() throws Exception {
		Activity current = HomeScreens.startSplash().get();
		System.out.println("started " + current.getClass().getName());
		while (true) {
			Activity from = current;
			try {
				HomeScreens.await("an activity to start", from instanceof SplashActivity ? 15000 : 3000,
						() -> shadowOf(from).peekNextStartedActivity() != null);
			} catch (AssertionError none) {
				break;
			}
			Intent next = shadowOf(from).getNextStartedActivity();
			Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			current = Robolectric.buildActivity(type, next).setup().get();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
			System.out.println("started " + type.getName());
		}
		System.out.println("screen of " + current.getClass().getSimpleName() + ":");
		for (String line : texts(current.getWindow().getDecorView(), new ArrayList<String>())) {
			System.out.println("  " + line);
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			View page = dialog.getWindow().getDecorView().findViewById(com.daldarix.upsdk.R.id.wv_packet_main);
			System.out.println("pop-up: " + (page instanceof WebView ? shadowOf((WebView) page).getLastLoadedUrl() : "dialog"));
		}
	}

	/** The texts the view shows, with the items of its lists. */
	private static List<String> texts(View view, List<String> into) {
		if (view.getVisibility() != View.VISIBLE) {
			return into;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			into.add(((TextView) view).getText().toString());
		}
		if (view instanceof AdapterView) {
			Adapter adapter = ((AdapterView<?>) view).getAdapter();
			for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
				into.add("[" + i + "] " + String.join(" ", texts(adapter.getView(i, null, (ViewGroup) view), new ArrayList<String>())));
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), into);
			}
		}
		return into;
	}
}
