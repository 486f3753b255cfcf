package com.daldarix.upsdk.rice.os.download;

import static com.daldarix.upsdk.HomeScreens.awaitIdle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;

import com.daldarix.upsdk.rice.AdManager;
import com.daldarix.upsdk.rice.QDServiceA;
import com.daldarix.upsdk.rice.libs.adsbase.download.AdDownloadManager;
import com.daldarix.upsdk.rice.libs.adsbase.res.StringIds;
import com.daldarix.upsdk.rice.os.OffersManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.CacheRequest;
import java.net.CacheResponse;
import java.net.HttpURLConnection;
import java.net.ResponseCache;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DiyOfferWallManagerTest {

	private Application app;
	private DiyOfferWallManager manager;

	@BeforeClass
	public static void server() {
		StandInServer.start();
	}

	@Before
	public void setUp() {
		// each test has its own Application: drop the SDK singletons that keep one
		ReflectionHelpers.setStaticField(DiyOfferWallManager.class, "instance", null);
		ReflectionHelpers.setStaticField(AppDownloadHandler.class, "instance", null);
		ReflectionHelpers.setStaticField(AdDownloadManager.class, "instance", null);
		app = RuntimeEnvironment.getApplication();
		manager = DiyOfferWallManager.getInstance(app);
	}

	/** A new user at the UPS backend, the SDK set up for it as TaskManager does. */
	private String newUser() throws Exception {
		Matcher m = Pattern.compile("\"uid\":\"(\\d+)\"").matcher(get("http://api.service.example/user/home?appid=t"));
		assertTrue(m.find());
		AdManager.getInstance(app).init("rice-app", "rice-key");
		OffersManager.getInstance(app).setCustomUserId(m.group(1));
		OffersManager.getInstance(app).setUsingServerCallBack(true);
		manager.onAppLaunch();
		return m.group(1);
	}

	private static String get(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try (InputStream in = conn.getInputStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			in.transferTo(out);
			return out.toString("UTF-8");
		}
	}

	private static AppSummaryObject find(AppSummaryObjectList list, int adId) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getAdId() == adId) {
				return list.get(i);
			}
		}
		return null;
	}

	private AppDetailObject detail(int adId) throws Exception {
		AppSummaryObject summary = find(manager.getOfferWallAdList(1, 1, 100), adId);
		AtomicReference<AppDetailObject> result = new AtomicReference<>();
		manager.loadAppDetailData(summary, new DetailResult(result, new CopyOnWriteArrayList<>()));
		awaitIdle("the detail", () -> result.get() != null);
		return result.get();
	}

	/** Answers the usage-access dialog: opens the settings, grants usage access there, then closes it. */
	public static void answerBossMode(Context app, Activity activity) {
		awaitIdle("the usage-access dialog", () -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().isShowing());
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(0xa).performClick();
		assertEquals("android.settings.USAGE_ACCESS_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
		UsageStatsManager usage = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
		long now = System.currentTimeMillis();
		shadowOf(usage).addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder
				.newBuilder().setPackageName(app.getPackageName()).setFirstTimeStamp(now - 5000).setLastTimeStamp(now)
				.setLastTimeUsed(now - 1000).build());
		dialog.findViewById(0xa).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void initAndUserGoWithEveryRequest() throws Exception {
		String user = newUser();
		// an install of this user reported earlier moves the offer from list 1 to list 6
		get("http://api.rice-sdk.example/v1/report?appid=rice-app&appkey=rice-key&cb=0&event=3&uid=" + user
				+ "&params=" + Uri.encode("{\"wadid\":3103}"));

		AppSummaryObjectList installs = manager.getOfferWallAdList(1, 1, 100);
		AppSummaryObjectList extras = manager.getOfferWallAdList(6, 1, 100);

		assertEquals(3, installs.size());
		assertEquals(null, find(installs, 3103));
		assertEquals(1, extras.size());
		assertEquals(3103, extras.get(0).getAdId());
		assertEquals(1, manager.getLimitInfo().getInstallTimes());
	}

	@Test
	public void offerListsSyncAndAsync() throws Exception {
		newUser();
		AppSummaryObjectList sync = manager.getOfferWallAdList(1, 1, 100);
		AppSummaryObject ledger = find(sync, 3101);
		assertEquals("天天记账", ledger.getAppName());
		assertEquals("com.sample.ledger", ledger.getPackageName());
		assertEquals(3000, ledger.getPoints());
		assertEquals(1, ledger.getAdTaskStatus());

		SummaryResult async = new SummaryResult();
		manager.loadOfferWallAdList(1, 1, 100, async);
		awaitIdle("the list", () -> !async.events.isEmpty());
		assertEquals("success", async.events.get(0));
		assertEquals(sync.size(), async.list.size());
	}

	@Test
	public void listAndDetailFailuresReachTheFailureCallbacks() throws Exception {
		newUser();
		SummaryResult serverError = new SummaryResult();
		manager.loadOfferWallAdList(99, 1, 100, serverError);
		awaitIdle("the server error", () -> !serverError.events.isEmpty());
		assertEquals("error -1002", serverError.events.get(0));

		AppSummaryObject unknown = new AppSummaryObject();
		unknown.detailPath = "app/9999";
		List<String> detailEvents = new CopyOnWriteArrayList<>();
		manager.loadAppDetailData(unknown, new DetailResult(new AtomicReference<>(), detailEvents));
		awaitIdle("the detail failure", () -> !detailEvents.isEmpty());
		assertEquals("failed", detailEvents.get(0));

		for (NetworkInfo info : ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo()) {
			shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
		}
		SummaryResult offline = new SummaryResult();
		manager.loadOfferWallAdList(1, 1, 100, offline);
		awaitIdle("the network failure", () -> !offline.events.isEmpty());
		assertEquals("failed", offline.events.get(0));
	}

	@Test
	public void offerDetail() throws Exception {
		newUser();
		AppDetailObject detail = detail(3102);
		assertEquals(3102, detail.getAdId());
		assertEquals("com.sample.reader", detail.getPackageName());
		assertEquals("1.0.3102", detail.getVersionName());
		assertEquals("掌上阅读：安装后阅读任意一章", detail.getDescription());
		assertEquals(2, detail.getScreenshotUrls().length);

		// a detail file with no screenshot list still gives the detail
		ResponseCache.setDefault(new ResponseCache() {
			public CacheResponse get(URI uri, String method, Map<String, List<String>> headers) {
				return !uri.getPath().endsWith("/3102.js") ? null : new CacheResponse() {
					public Map<String, List<String>> getHeaders() {
						Map<String, List<String>> head = new HashMap<>();
						head.put(null, List.of("HTTP/1.1 200 OK"));
						return head;
					}

					public InputStream getBody() {
						return new ByteArrayInputStream("{\"d\":{\"pvn\":\"1.0.3102\"}}".getBytes());
					}
				};
			}

			public CacheRequest put(URI uri, URLConnection conn) {
				return null;
			}
		});
		try {
			detail = AppDetailFetcher.fetchAppDetail(app, find(manager.getOfferWallAdList(1, 1, 100), 3102));
		} finally {
			ResponseCache.setDefault(null);
		}
		assertEquals("1.0.3102", detail.getVersionName());
		assertEquals(0, detail.getScreenshotUrls().length);
	}

	@Test
	public void downloadReportsToRegisteredListenersOnTheMainThread() throws Exception {
		newUser();
		AppDetailObject detail = detail(3101);
		Notify registered = new Notify();
		Notify removed = new Notify();
		manager.registerListener(registered);
		manager.registerListener(removed);
		manager.removeListener(removed);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

		manager.openOrDownloadApp(activity, detail);
		answerBossMode(app, activity);
		awaitIdle("the download", () -> registered.events.contains("success 3101"));
		manager.removeListener(registered);

		assertEquals("start 3101", registered.events.get(0));
		assertTrue(registered.events.contains("progress 3101 20480/20480 100%"));
		assertFalse(registered.offMainThread);
		assertTrue(removed.events.isEmpty());
		assertNotNull(AdDownloadManager.getInstance(app).getDownloadedFile(detail.getUrl(), null));
		Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications().get(0);
		assertTrue(shown.extras.getString(Notification.EXTRA_TITLE).contains("天天记账"));
	}

	@Test
	public void installedAppIsLaunched() throws Exception {
		newUser();
		AppDetailObject detail = detail(3104);
		installed(detail.getPackageName());
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

		manager.openOrDownloadApp(activity, detail);
		answerBossMode(app, activity);
		awaitIdle("the app to be launched", () -> shadowOf(app).peekNextStartedActivity() != null);
		assertEquals("com.sample.weather", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
	}

	@Test
	public void downloadLimitIsHonoured() throws Exception {
		String user = newUser();
		for (int id = 3101; id <= 3103; id++) {
			get("http://api.rice-sdk.example/v1/report?appid=rice-app&appkey=rice-key&cb=0&event=3&uid=" + user
					+ "&params=" + Uri.encode("{\"wadid\":" + id + "}"));
		}
		AppDetailObject detail = detail(3104);
		Notify notify = new Notify();
		manager.registerListener(notify);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

		manager.openOrDownloadApp(activity, detail);
		answerBossMode(app, activity);
		awaitIdle("the limit toast", () -> ShadowToast.getLatestToast() != null);
		manager.removeListener(notify);
		assertEquals(StringIds.limitReachedText(), ShadowToast.getTextOfLatestToast());
		assertTrue(notify.events.isEmpty());
	}

	@Test
	public void installOfADownloadedOfferCreditsTheUser() throws Exception {
		String user = newUser();
		AppDetailObject detail = detail(3102);
		Notify notify = new Notify();
		manager.registerListener(notify);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		manager.openOrDownloadApp(activity, detail);
		answerBossMode(app, activity);
		awaitIdle("the download", () -> notify.events.contains("success 3102"));
		awaitIdle("the installer", () -> shadowOf(app).peekNextStartedActivity() != null);
		assertEquals("application/vnd.android.package-archive", shadowOf(app).getNextStartedActivity().getType());

		installed("com.sample.reader");
		// Robolectric registers manifest receivers without their data scheme: deliver as the system does
		List<BroadcastReceiver> receivers = shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_PACKAGE_ADDED));
		assertEquals(1, receivers.size());
		receivers.get(0).onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.sample.reader")));
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(QDServiceA.class.getName(), service.getComponent().getClassName());
		Robolectric.buildIntentService(QDServiceA.class, service).create().handleIntent();

		awaitIdle("the install callback", () -> notify.events.contains("installed 3102"));
		manager.removeListener(notify);
		String[] probe = new String[1];
		awaitIdle("the points", () -> {
			try {
				probe[0] = get("http://api.probe-service.example/probe?user_id=" + user);
			} catch (Exception e) {
				throw new AssertionError(e);
			}
			return probe[0].contains("\"code\":1");
		});
		assertTrue(probe[0], probe[0].contains("获得50积分"));
	}

	@Test
	public void shareAdList() throws Exception {
		newUser();
		AtomicReference<ShareAdObjectList> result = new AtomicReference<>();
		manager.loadShareAdObjectList(1, 10, new OnRequestShareAdObjectListListener() {
			public void onRequestShareAdFailed() {
			}

			public void onRequestShareAdFailedWithErrorCode(int errorCode) {
			}

			public void onRequestShareAdSuccessed(Context context, ShareAdObjectList list) {
				result.set(list);
			}
		});
		awaitIdle("the share ads", () -> result.get() != null);
		assertEquals(4, result.get().size());
		assertEquals("天天记账", result.get().get(0).getAdName());
		assertTrue(result.get().get(0).isValid());
		assertEquals("http://cdn.rice-sdk.example/share/3101", result.get().get(0).getShowContent());
	}

	private void installed(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(app.getPackageManager()).installPackage(info);
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
		android.content.pm.ResolveInfo resolve = new android.content.pm.ResolveInfo();
		resolve.activityInfo = new android.content.pm.ActivityInfo();
		resolve.activityInfo.packageName = packageName;
		resolve.activityInfo.name = packageName + ".Main";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(launcher, resolve);
	}

	static class SummaryResult implements AppSummaryDataInterface {
		final List<String> events = new CopyOnWriteArrayList<>();
		AppSummaryObjectList list;

		public void onLoadAppSumDataSuccess(Context context, AppSummaryObjectList list) {
			this.list = list;
			events.add("success");
		}

		public void onLoadAppSumDataFailed() {
			events.add("failed");
		}

		public void onLoadAppSumDataFailedWithErrorCode(int errorCode) {
			events.add("error " + errorCode);
		}
	}

	static class DetailResult implements AppDetailDataInterface {
		final AtomicReference<AppDetailObject> detail;
		final List<String> events;

		DetailResult(AtomicReference<AppDetailObject> detail, List<String> events) {
			this.detail = detail;
			this.events = events;
		}

		public void onLoadAppDetailDataSuccess(Context context, AppDetailObject detail) {
			this.detail.set(detail);
			events.add("success");
		}

		public void onLoadAppDetailDataFailed() {
			events.add("failed");
		}

		public void onLoadAppDetailDataFailedWithErrorCode(int errorCode) {
			events.add("error " + errorCode);
		}
	}

	static class Notify implements DiyAppNotify {
		final List<String> events = new CopyOnWriteArrayList<>();
		boolean offMainThread;

		private void add(String event) {
			offMainThread |= Looper.myLooper() != Looper.getMainLooper();
			events.add(event);
		}

		public void onDownloadStart(int adId) {
			add("start " + adId);
		}

		public void onDownloadProgressUpdate(int adId, long downloaded, long total, int percent, long speed) {
			add("progress " + adId + " " + downloaded + "/" + total + " " + percent + "%");
		}

		public void onDownloadSuccess(int adId) {
			add("success " + adId);
		}

		public void onDownloadFailed(int adId) {
			add("failed " + adId);
		}

		public void onInstallSuccess(int adId) {
			add("installed " + adId);
		}
	}
}
