package com.sellevo.dr.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.sellevo.dr.api.ApiRequests;
import com.sellevo.dr.cache.ConfigStore;
import com.sellevo.dr.cache.RequestManager;
import com.sellevo.dr.config.AppConfig;
import com.sellevo.dr.http.HttpHelper;
import com.sellevo.dr.http.HttpListener;
import com.sellevo.dr.util.DRParams;
import com.sellevo.dr.util.DRUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.DianRuBackend;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DRSdkTest {

    private Application app;
    private String appId;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        appId = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA)
                .metaData.getString("DR_PPID");
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static String get(String url, String cookie, List<String> setCookie) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        if (cookie != null) {
            conn.setRequestProperty("Cookie", cookie);
        }
        try (InputStream in = conn.getInputStream()) {
            if (setCookie != null && conn.getHeaderField("Set-Cookie") != null) {
                setCookie.add(conn.getHeaderField("Set-Cookie").split(";")[0]);
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private List<String> started(Class<?> service) {
        List<String> found = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (intent.getComponent().getClassName().equals(service.getName())) {
                found.add(String.valueOf(intent.getSerializableExtra("adInfo")));
            }
        }
        return found;
    }

    @Test
    public void initializeLoadsConfigSendsActiveReportWithDeviceInfoAndStartsServices() throws Exception {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 37).putExtra(BatteryManager.EXTRA_SCALE, 100));

        DRSdk.initialize(app, true, "dr-init", appId);

        List<String> services = new ArrayList<>();
        await(() -> {
            for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
                services.add(i.getComponent().getClassName());
            }
            return services.contains(DRService.class.getName());
        });
        assertTrue(services.contains(ProcessService.class.getName()));
        Map<String, String> active = DianRuBackend.lastRequest("/active");
        assertEquals("dr_ppid_placeholder", active.get("app_id"));
        assertEquals("dr-init", active.get("user_id"));
        assertEquals("37", active.get("battleft"));
        DisplayMetrics dm = DRUtil.getDisplayMetrics(app);
        assertEquals(dm.widthPixels + "x" + dm.heightPixels, active.get("screen"));
        await(() -> "60000".equals(ConfigStore.readProperty("modify_time", "modify_time_space")));
        assertEquals("UMENG_CHANNEL,DR_PPID", AppConfig.metaKeys);
        assertEquals(android.os.Build.VERSION.SDK_INT, AppConfig.sdkVersion);
    }

    @Test
    public void getDataAnswersOnTheMainLooperWithScoreAndDeepTasksAndEmptyOnFailure() throws Exception {
        DRSdk.initialize(app, true, "dr-data", appId);
        // without the phone-state permission the device id falls back to the serial number
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        AppConfig.imei = null;
        String[] answers = new String[2];
        boolean[] onMain = new boolean[1];
        DRSdk.getData(1, app, result -> {
            onMain[0] = Looper.myLooper() == Looper.getMainLooper();
            answers[0] = result;
        });
        DRSdk.getData(9, app, result -> answers[1] = result);
        await(() -> answers[0] != null && answers[1] != null);

        assertTrue(onMain[0]);
        JSONObject data = new JSONObject(answers[0]);
        JSONArray score = data.getJSONObject("table").getJSONArray("score");
        assertEquals(3, score.length());
        JSONObject first = score.getJSONObject(0);
        assertEquals("口袋记账", first.getString("title"));
        assertEquals("9101", first.getString("adid"));
        assertEquals("120", first.getString("score"));
        assertEquals(0, data.getJSONObject("deep").getJSONArray("ads").length());
        assertEquals("", answers[1]);
        assertTrue(!DRUtil.isEmpty(AppConfig.imei));
    }

    @Test
    public void adJumpLaunchesInstalledAppAndCreditsPointsAfterItsRuntimeInFront() throws Exception {
        List<String> cookie = new ArrayList<>();
        String uid = new JSONObject(get("http://api.service.example/user/home?appid=drtest", null, cookie))
                .getJSONObject("data").getString("uid");
        DRSdk.initialize(app, true, uid, appId);
        String pkg = "com.sample.pocketbook";
        install(pkg);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        DRSdk.onAdJumped(params("9101", "口袋记账", pkg, "http://cdn.dianru-sdk.example/apk/9101.apk"), activity);

        Intent launched = shadowOf(activity).getNextStartedActivity();
        assertEquals(pkg, launched.getComponent().getPackageName());
        Intent watch = null;
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (i.hasExtra("adInfo")) {
                watch = i;
            }
        }
        assertNotNull(watch);
        inFront(pkg);
        Robolectric.buildService(ProcessService.class, watch).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        await(() -> {
            try {
                return "1.2".equals(new JSONObject(get("http://api.service.example/user/home/data", cookie.get(0), null))
                        .getJSONObject("data").getJSONObject("user").getString("points"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        await(() -> DianRuBackend.lastRequest("/open_app") != null);
        assertEquals("9101", DianRuBackend.lastRequest("/open_app").get("adid"));
        assertEquals(uid, DianRuBackend.lastRequest("/try_report").get("user_id"));
    }

    @Test
    public void appLeavingTheFrontBeforeItsRuntimeIsNotReported() throws Exception {
        String user = "dr-short-" + System.nanoTime();
        DRSdk.initialize(app, true, user, appId);
        String pkg = "com.sample.dailynews";
        install(pkg);
        inFront(pkg);
        Intent watch = new Intent(app, ProcessService.class).putExtra("adInfo",
                new com.sellevo.dr.task.TaskBean("每日资讯", "9103", "19103", "", pkg, "60"));
        Robolectric.buildService(ProcessService.class, watch).create().startCommand(0, 1);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        inFront(app.getPackageName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        await(() -> DianRuBackend.lastRequest("/open_app") != null
                && user.equals(DianRuBackend.lastRequest("/open_app").get("user_id")));

        assertTrue(ShadowToast.getTextOfLatestToast().contains("试玩时间不足"));
        Map<String, String> tried = DianRuBackend.lastRequest("/try_report");
        assertTrue(tried == null || !user.equals(tried.get("user_id")));
    }

    @Test
    public void adJumpDownloadsAppNotInstalledAndReportsTheClick() throws Exception {
        DRSdk.initialize(app, true, "dr-click", appId);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        DRSdk.onAdJumped(params("9102", "趣味消消乐", "com.sample.match", "http://cdn.dianru-sdk.example/apk/9102.apk"),
                activity);

        Intent[] install = new Intent[1];
        await(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File apk = new File(install[0].getData().getPath());
        assertEquals("com.sample.match.apk", apk.getName());
        assertTrue(new String(Files.readAllBytes(apk.toPath()), StandardCharsets.ISO_8859_1).endsWith("dianru-9102"));
        await(() -> DianRuBackend.lastRequest("/click") != null
                && "dr-click".equals(DianRuBackend.lastRequest("/click").get("user_id")));
        assertEquals("9102", DianRuBackend.lastRequest("/click").get("adid"));
    }

    @Test
    public void scoreQueryAndSpendAnswerTheBalanceAndWhetherTheSpendWentThrough() throws Exception {
        String user = "dr-score-" + System.nanoTime();
        DRSdk.initialize(app, true, user, appId);
        String[] report = new String[1];
        HttpHelper.getWithCallback(ApiRequests.getReportUrl("try_report",
                new com.sellevo.dr.task.TaskBean("每日资讯", "9103", "19103", "", "com.sample.dailynews", "60")),
                result -> report[0] = result);
        await(() -> report[0] != null);
        String query = ApiRequests.getBaseUrl() + "/score?app_id=" + appId + "&user_id=" + user;
        String spend = ApiRequests.getBaseUrl() + "/spend?app_id=" + appId + "&user_id=" + user + "&score=50";
        List<Object> results = new ArrayList<>();
        DRScoreInterface callback = new DRScoreInterface() {
            @Override
            public void scoreResultCallback(int score) {
                results.add(score);
            }

            @Override
            public void spendScoreCallback(boolean success) {
                results.add(success);
            }
        };

        HttpHelper.requestScore(query, callback);
        await(() -> results.size() == 1);
        HttpHelper.requestSpendScore(spend, callback);
        await(() -> results.size() == 2);
        HttpHelper.requestScore(query, callback);
        await(() -> results.size() == 3);
        HttpHelper.requestSpendScore(spend, callback);
        await(() -> results.size() == 4);

        assertEquals(Arrays.asList(60, true, 10, false), results);
    }

    @Test
    public void requestCacheServesImageFromDiskAfterRevalidatingAndToleratesMissingHeaders() throws Exception {
        DRSdk.initialize(app, true, "dr-cache", appId);
        long cacheTime = AppConfig.defaultCacheTime;
        AppConfig.defaultCacheTime = -1;
        try {
            String icon = "http://cdn.dianru-sdk.example/icon/9101.png";
            Object[] answers = new Object[3];
            int notModified = DianRuBackend.notModifiedCount();
            RequestManager.getInstance().load(icon, listener(answers, 0));
            await(() -> answers[0] != null);
            RequestManager.getInstance().load(icon, listener(answers, 1));
            await(() -> answers[1] != null);
            RequestManager.getInstance().load(ApiRequests.getBaseUrl() + "/show?app_id=" + appId, listener(answers, 2));
            await(() -> answers[2] != null);

            assertTrue(answers[0] instanceof Bitmap);
            assertTrue(answers[1] instanceof Bitmap);
            assertEquals(notModified + 1, DianRuBackend.notModifiedCount());
            assertEquals("{\"code\":0}", answers[2]);
        } finally {
            AppConfig.defaultCacheTime = cacheTime;
        }
    }

    @Test
    public void eachCacheFileKeepsItsOwnKeysAcrossWritesAndRuns() {
        String icon = "http://cdn.dianru-sdk.example/icon/keys-" + System.nanoTime() + ".png";
        String other = icon + "?other";
        ConfigStore.getInstance().writeProperty(icon, "lastModified", "Fri, 18 Dec 2026 00:00:00 GMT");
        ConfigStore.getInstance().writeProperty(other, "time", "1");
        new ConfigStore().writeProperty(icon, "time", "2");

        assertNull(ConfigStore.readProperty(other, "lastModified"));
        assertEquals("Fri, 18 Dec 2026 00:00:00 GMT", ConfigStore.readProperty(icon, "lastModified"));
        assertEquals("2", ConfigStore.readProperty(icon, "time"));
    }

    private static HttpListener listener(Object[] answers, int index) {
        return new HttpListener() {
            @Override
            public void onSuccess(Object result) {
                answers[index] = result;
            }

            @Override
            public void onFailure(Throwable e) {
                answers[index] = e;
            }
        };
    }

    private static DRParams params(String adid, String title, String pkg, String url) {
        DRParams params = new DRParams();
        params.put("type", 1);
        params.put("title", title);
        params.put("cid", "1" + adid);
        params.put("adid", adid);
        params.put("process_name", pkg);
        params.put("runtime", "60");
        params.put("active_num", "2");
        params.put("active_time", "0");
        params.put("cur_note", "下载安装并试玩60秒");
        params.put("url", url);
        return params;
    }

    private void install(String pkg) {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.processName = pkg;
        pm.installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = pkg;
        launcher.activityInfo.name = pkg + ".MainActivity";
        launcher.activityInfo.applicationInfo = info.applicationInfo;
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg),
                launcher);
    }

    /** The launched app runs in front, this app behind it. */
    private void inFront(String pkg) {
        ActivityManager.RunningAppProcessInfo self = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1,
                new String[]{app.getPackageName()});
        self.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo(pkg, 2, new String[]{pkg});
        other.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(self, other));
    }
}
