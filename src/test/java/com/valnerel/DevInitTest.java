package com.valnerel;

import static com.daldarix.upsdk.HomeScreens.awaitIdle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DevInitTest {

	private Application app;
	private Activity activity;

	@BeforeClass
	public static void server() {
		StandInServer.start();
	}

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		activity = Robolectric.buildActivity(Activity.class).create().get();
	}

	private static String get(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			in.transferTo(out);
			return out.toString("UTF-8");
		}
	}

	/** A new UPS user; DianJoy set up for it as TaskManager.initAdSdks does. */
	private String newUser() throws Exception {
		Matcher m = Pattern.compile("\"uid\":\"(\\d+)\"").matcher(get("http://api.service.example/user/home?appid=t"));
		assertTrue(m.find());
		DevInit.initGoogleContext(activity, "dj-app");
		DevInit.setCurrentUserID(activity, m.group(1));
		return m.group(1);
	}

	private static final class Lists implements GetAdTaskListListener {
		final AtomicReference<Object> result = new AtomicReference<>();

		public void getAdListSucceeded(List list) {
			result.set(list);
		}

		public void getAdListFailed(String error) {
			result.set("failed " + error);
		}
	}

	private Object list(boolean tasks) throws InterruptedException {
		Lists lists = new Lists();
		if (tasks) {
			DevInit.getTaskAdList(app, lists);
		} else {
			DevInit.getList(app, 1, 20, lists);
		}
		awaitIdle("the list", () -> lists.result.get() != null);
		return lists.result.get();
	}

	private static final class Points implements OnAddPointsListener {
		final List<String> events = new CopyOnWriteArrayList<>();

		public void addPointsSucceeded(String adName, String step, int points) {
			events.add(adName + " " + step + " " + points);
		}

		public void addPointsFailed(String errorMessage) {
			events.add("failed " + errorMessage);
		}
	}

	@Test
	public void appAndUserGoWithEveryRequest() throws Exception {
		String user = newUser();
		// an install of this user reported earlier leaves the offer out of this user's list
		get("http://api.dianjoy-sdk.example/step?app_id=dj-app&ad_type=ADLIST&ad_id=7102&step=install&user_id=" + user);
		List<?> list = (List<?>) list(false);
		assertEquals(1, list.size());
		assertEquals("每日健身", ((HashMap<?, ?>) list.get(0)).get("name"));
	}

	@Test
	public void offerListHasTheKeysTaskConverterReads() throws Exception {
		newUser();
		List<?> list = (List<?>) list(false);
		assertEquals(2, list.size());
		HashMap<?, ?> ad = (HashMap<?, ?>) list.get(0);
		for (String key : Arrays.asList("icon", "text", "pack_name", "name", "size", "number", "description",
				"thumbnail", "setup_tips", "tasks")) {
			assertTrue(key, ad.containsKey(key));
		}
		assertEquals("每日健身", ad.get("name"));
		assertEquals(3000, ad.get("number"));
		assertEquals(1, new JSONArray(ad.get("tasks").toString()).length());

		DevInit.initGoogleContext(activity, "");
		assertEquals("failed app_id missing", list(false));
	}

	@Test
	public void taskList() throws Exception {
		newUser();
		List<?> list = (List<?>) list(true);
		assertEquals(3, list.size());
		for (int i = 0; i < 3; i++) {
			HashMap<?, ?> task = (HashMap<?, ?>) list.get(i);
			assertEquals(i, task.get("task_type"));
			for (String key : Arrays.asList("task_id", "icon", "text", "pack_name", "name", "size", "number")) {
				assertTrue(key, task.containsKey(key));
			}
		}
	}

	@Test
	public void downloadInstallOpenAndPoints() throws Exception {
		String user = newUser();
		Points points = new Points();
		DevInit.download(activity, "每日健身", AdType.ADLIST, points);
		awaitIdle("the install screen", () -> shadowOf(app).peekNextStartedActivity() != null);
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		installed("com.sample.fitness");
		awaitIdle("the points", () -> !points.events.isEmpty());
		assertEquals(Arrays.asList("每日健身 install 30"), points.events);
		assertTrue(get("http://api.probe-service.example/probe?user_id=" + user).contains("获得30积分"));

		// an installed app of a sign-in task is opened; the second sign-in of the day is refused
		installed("com.sample.checkin");
		Points signIn = new Points();
		DevInit.download(activity, "t7103", AdType.ADSIGNTASKLIST, signIn);
		awaitIdle("the sign-in", () -> signIn.events.size() == 1);
		assertEquals("com.sample.checkin", shadowOf(app).getNextStartedActivity().getPackage());
		DevInit.download(activity, "t7103", AdType.ADSIGNTASKLIST, signIn);
		awaitIdle("the refusal", () -> signIn.events.size() == 2);
		assertEquals(Arrays.asList("天天签到 open 5", "failed already credited"), signIn.events);
	}

	private void installed(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(app.getPackageManager()).installPackage(info);
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
		android.content.pm.ResolveInfo resolve = new android.content.pm.ResolveInfo();
		resolve.activityInfo = new android.content.pm.ActivityInfo();
		resolve.activityInfo.packageName = packageName;
		resolve.activityInfo.name = packageName + ".Main";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(launch, resolve);
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
	}
}
