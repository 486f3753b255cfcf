package cn.garmelin.android;

import static com.daldarix.upsdk.HomeScreens.awaitIdle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import cn.garmelin.android.config.PreferenceHelper;
import cn.garmelin.android.download.DownloadListenerHub;
import cn.garmelin.android.listener.DataListener;
import cn.garmelin.android.listener.DownloadListener;
import cn.garmelin.android.util.CommonUtils;
import cn.garmelin.android.util.FileDownloadCallback;
import cn.garmelin.android.util.HttpTasks;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.DowBackend;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DowTest {

	private Application app;

	@BeforeClass
	public static void server() {
		StandInServer.start();
	}

	@Before
	public void setUp() {
		// each test has its own Application: drop the SDK singletons that keep one
		ReflectionHelpers.setStaticField(DOW.class, "instance", null);
		ReflectionHelpers.setStaticField(PluginLoader.class, "instance", null);
		ReflectionHelpers.setStaticField(PreferenceHelper.class, "instance", null);
		ReflectionHelpers.setStaticField(DownloadListenerHub.class, "instance", null);
		app = RuntimeEnvironment.getApplication();
	}

	private static String get(String url, boolean post) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		if (post) {
			conn.setRequestMethod("POST");
		}
		try (InputStream in = conn.getInputStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			in.transferTo(out);
			return out.toString("UTF-8");
		}
	}

	/** A new UPS user; DOW started for it as TaskManager.initAdSdks does (user id set before the plugin loaded). */
	private String start() throws Exception {
		Matcher m = Pattern.compile("\"uid\":\"(\\d+)\"").matcher(get("http://api.service.example/user/home?appid=t", false));
		assertTrue(m.find());
		DOW.getInstance(app).init();
		DOW.getInstance(app).setUserId(m.group(1));
		awaitIdle("DService", () -> shadowOf(app).peekNextStartedService() != null);
		assertEquals(DService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		return m.group(1);
	}

	private static final class Result implements DataListener {
		final AtomicReference<Object> value = new AtomicReference<>();

		@Override
		public void onResponse(Object... objs) {
			value.set(objs[0]);
		}

		@Override
		public void onError(String error) {
			value.set("error " + error);
		}
	}

	private Object answerOf(Result result) throws InterruptedException {
		awaitIdle("the answer", () -> result.value.get() != null);
		return result.value.get();
	}

	@Test
	public void initLoadsThePluginWithTheUserSetBefore() throws Exception {
		String user = start();
		// an install of this user reported earlier moves the ad to this user's reopen list
		get("http://api.dow-sdk.example/report?pid=p&id=5103&pack=com.sample.news&step=install&uid=" + user, true);
		Result reopen = new Result();
		DOW.getInstance(app).getReopenAdList(app, 0, reopen);
		List<?> list = (List<?>) answerOf(reopen);
		assertEquals(1, list.size());
		assertEquals(5103, ((Map<?, ?>) list.get(0)).get("id"));
		assertEquals(1, ((Map<?, ?>) list.get(0)).get("task_index"));
	}

	@Test
	public void normalListHasTheKeysTaskConverterReads() throws Exception {
		start();
		Result normal = new Result();
		DOW.getInstance(app).getNormalAdList(app, 0, normal);
		List<?> list = (List<?>) answerOf(normal);
		assertEquals(3, list.size());
		Map<?, ?> ad = (Map<?, ?>) list.get(0);
		for (String key : Arrays.asList("id", "logo", "brife_desc", "pack_name", "description", "name", "size",
				"setup_tips", "thumbnail", "point", "task_index", "executable", "tasks")) {
			assertTrue(key, ad.containsKey(key));
		}
		assertEquals("com.sample.puzzle", ad.get("pack_name"));
		assertEquals("true", ad.get("executable"));
		assertEquals(40.0, new JSONArray(ad.get("tasks").toString()).getJSONObject(0).getDouble("number"), 0);
	}

	@Test
	public void adDetail() throws Exception {
		start();
		Result detail = new Result();
		DOW.getInstance(app).getAdDetail(app, 5102, detail);
		Map<?, ?> ad = (Map<?, ?>) answerOf(detail);
		assertEquals(Integer.valueOf(5102), ad.get("id"));
		assertEquals("com.sample.notes", ad.get("pack_name"));
		assertEquals("口袋记事：安装并新建一条记事", ad.get("description"));
		assertEquals(2, new JSONArray(ad.get("tasks").toString()).length());

		Result unknown = new Result();
		DOW.getInstance(app).getAdDetail(app, 9999, unknown);
		assertEquals("error no such ad", answerOf(unknown));
	}

	@Test
	public void downloadInstallAndCredit() throws Exception {
		String user = start();
		List<String> events = new CopyOnWriteArrayList<>();
		DOW.getInstance(app).registerDownLoadListener(new DownloadListener() {
			public void onDownloadFailed(int id, String errorMsg) {
				events.add("failed " + id + " " + errorMsg);
			}

			public void onDownloadStart(int id) {
				events.add("start " + id);
			}

			public void onDownloadSuccess(int id) {
				events.add("success " + id);
			}

			public void onInstallSuccess(int id) {
				events.add("installed " + id);
			}

			public void onProgressChange(int id, long received, long total) {
				events.add("progress " + id + " " + received + "/" + total);
			}
		});
		DOW.getInstance(app).download(app, 5101, "com.sample.puzzle");
		awaitIdle("the download", () -> events.contains("success 5101"));
		assertEquals("start 5101", events.get(0));
		assertTrue(events.toString(), events.contains("progress 5101 20480/20480"));
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());

		PackageInfo info = new PackageInfo();
		info.packageName = "com.sample.puzzle";
		shadowOf(app.getPackageManager()).installPackage(info);
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.sample.puzzle")));
		awaitIdle("the install", () -> events.contains("installed 5101"));
		String[] probe = new String[1];
		awaitIdle("the credit", () -> {
			try {
				probe[0] = get("http://api.probe-service.example/probe?user_id=" + user, false);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			return probe[0].contains("\"code\":1");
		});
		assertTrue(probe[0], probe[0].contains("获得40积分"));

		DOW.getInstance(app).download(app, 9999, "com.sample.none");
		awaitIdle("the failure", () -> events.contains("failed 9999 no such ad"));
	}

	@Test
	public void offerWallHooksReachThePlugin() throws Exception {
		String user = start();
		DOW.getInstance(app).onAOWLaunch();
		DOW.getInstance(app).onResume(app);
		DOW.getInstance(app).onAOWExit();
		awaitIdle("the events", () -> DowBackend.wallEvents(user).size() == 3);
		assertEquals(Arrays.asList("launch", "resume", "exit"), DowBackend.wallEvents(user));
	}

	@Test
	public void aFailedLoadIsReportedOnceAndNotRetried() throws Exception {
		List<String> events = new CopyOnWriteArrayList<>();
		PluginLoader.getInstance(app).addCallback(new PluginLoader.LoadCallback() {
			public void onStart() {
				events.add("start");
			}

			public void onSuccess() {
				events.add("success");
			}

			public void onLoading() {
				events.add("loading");
			}

			public void onFail() {
				events.add("fail");
			}
		});
		int before = DowBackend.configRequests();
		DowBackend.setPluginBroken(true);
		try {
			DOW.getInstance(app).init();
			awaitIdle("the failure", () -> events.contains("fail"));
			Thread.sleep(300);
			shadowOf(Looper.getMainLooper()).idle();
		} finally {
			DowBackend.setPluginBroken(false);
		}
		assertEquals(Arrays.asList("start", "loading", "fail"), events);
		assertEquals(before + 1, DowBackend.configRequests());
		assertNull(shadowOf(app).peekNextStartedService());
		assertNull(PluginLoader.getInstance(app).loadClass("cn.aow.android.impl.DImplement"));
	}

	@Test
	public void fileMd5KeepsLeadingZeros() throws Exception {
		File file = new File(app.getCacheDir(), "plugin7");
		Files.write(file.toPath(), "plugin7".getBytes("UTF-8"));
		assertEquals("076b290eaea5766fe531647a23ca941e", CommonUtils.fileMd5(file));
	}

	@Test
	public void aDownloadAnsweredWithAnErrorStatusFails() throws Exception {
		AtomicReference<Boolean> finished = new AtomicReference<>();
		HttpTasks.downloadFile(app, "http://cdn.dow-sdk.example/apk/9999.apk", new File(app.getCacheDir(), "9999.apk"),
				new FileDownloadCallback() {
					public void onFinish(boolean success) {
						finished.set(success);
					}

					public void onProgress(String... p) {
					}
				});
		awaitIdle("the download", () -> finished.get() != null);
		assertFalse(finished.get());
	}
}
