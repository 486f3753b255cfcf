package com.daldarix.upsdk;

import static com.daldarix.upsdk.HomeScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;

import com.daldarix.upsdk.ui.UpsBrowserActivity;
import com.daldarix.upsdk.ui.UpsZhuanTaskActivity;
import com.daldarix.upsdk.utils.cache.PrefUtils;
import com.daldarix.upsdk.utils.view.PullScrollView;
import com.zy.phone.SDKInit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import standin.UpsBackend;

@RunWith(RobolectricTestRunner.class)
public class UpsMainActivityTest {

	static void pull(PullScrollView view) {
		long t = SystemClock.uptimeMillis();
		view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 0, 0));
		view.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 400, 0));
		view.onTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 400, 0));
	}

	/** A pull while the UPS backend is offline, until the network error shows. */
	static void pullOffline(android.app.Activity home, PullScrollView view) {
		UpsBackend.setOffline(true);
		try {
			pull(view);
			HomeScreens.await("the network error", () -> home.getString(R.string.ups_net_check_network)
					.equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			UpsBackend.setOffline(false);
		}
	}

	static void awaitBalances(android.app.Activity home, String points) {
		HomeScreens.await("the balances to show " + points, () -> points.equals(text(home, R.id.ups_tv_now_balance))
				&& points.equals(text(home, R.id.ups_tv_today_earn))
				&& (points + ".00").equals(text(home, R.id.ups_tv_main_total_points)));
	}

	@Test
	public void pullSecondResumeAndPageEvent102ReloadTheBalances() {
		ActivityController<UpsMainActivity> controller = HomeScreens.openHome(HomeScreens.startSplash().get());
		UpsMainActivity home = controller.get();
		String userId = PrefUtils.getString(home, "ups_user_id", "");

		PullScrollView pullView = (PullScrollView) home.findViewById(R.id.ups_sv_main_pull);
		pullOffline(home, pullView);
		UpsBackend.credit(userId, 10, "试玩奖励");
		pull(pullView);
		awaitBalances(home, "10");

		UpsBackend.credit(userId, 5, "签到奖励");
		controller.pause().resume();
		awaitBalances(home, "15");

		UpsBackend.credit(userId, 5, "活动奖励");
		WebView page = (WebView) home.dialog.findViewById(R.id.wv_packet_main);
		((UpsMainActivity.EventsWebView) shadowOf(page).getJavascriptInterface("ups_sdk_events")).doSomething(102, 0, "");
		assertFalse(home.dialog.isShowing());
		awaitBalances(home, "20");
	}

	@Test
	public void menuKindsExchangeSettingsAndBannerOpenTheirScreens() {
		UpsMainActivity home = HomeScreens.openHome();
		GridView grid = (GridView) home.findViewById(R.id.gv_ups_main);
		View row = grid.getAdapter().getView(1, null, grid);
		ImageView tip = (ImageView) row.findViewById(R.id.ups_iv_tip_icon);
		HomeScreens.await("the tip icon", () -> tip.getDrawable() != null);
		assertSame(row, grid.getAdapter().getView(0, row, grid));
		assertNull(tip.getDrawable());

		grid.performItemClick(null, 0, 0);
		Intent mall = shadowOf(home).getNextStartedActivity();
		assertEquals(UpsBrowserActivity.class.getName(), mall.getComponent().getClassName());
		assertEquals("积分商城", mall.getStringExtra("title"));
		assertEquals("/mall/index", mall.getStringExtra("url"));
		assertEquals(1, mall.getIntExtra("cdn", 0));

		grid.performItemClick(null, 1, 1);
		Intent earn = shadowOf(home).getNextStartedActivity();
		assertEquals(UpsZhuanTaskActivity.class.getName(), earn.getComponent().getClassName());
		assertEquals("赚积分", earn.getStringExtra("title"));

		int lists = SDKInit.adListRequests;
		grid.performItemClick(null, 2, 2);
		assertEquals(lists + 1, SDKInit.adListRequests);

		home.findViewById(R.id.ups_btn_exchange).performClick();
		assertEquals("http://www.service.example/exchange/index", shadowOf(home).getNextStartedActivity().getStringExtra("url"));
		home.findViewById(R.id.ups_iv_menu_setting).performClick();
		assertEquals("http://www.service.example/user/info", shadowOf(home).getNextStartedActivity().getStringExtra("url"));

		((ViewPager) home.findViewById(R.id.adv_pager)).getChildAt(0).performClick();
		Intent banner = shadowOf(home).getNextStartedActivity();
		assertEquals(UpsBrowserActivity.class.getName(), banner.getComponent().getClassName());
		assertEquals("新手任务", banner.getStringExtra("title"));
		assertEquals("http://www.service.example/task/new", banner.getStringExtra("url"));
	}

	@Test
	public void eventPopUpLoadsTheActWithTheCookieDownloadsInstallsAndCloses() {
		UpsMainActivity home = HomeScreens.openHome();
		assertTrue(home.dialog.isShowing());
		WebView page = (WebView) home.dialog.findViewById(R.id.wv_packet_main);
		assertEquals("http://api.sdkhost.example/event/welcome?vc=10&vn=V1.9", shadowOf(page).getLastLoadedUrl());
		String cookie = PrefUtils.getString(home, "cookie", "");
		assertFalse(cookie.isEmpty());
		assertTrue(CookieManager.getInstance().getCookie("http://api.sdkhost.example").contains(cookie));

		PackageInfo downloads = new PackageInfo();
		downloads.packageName = "com.android.providers.downloads";
		shadowOf(home.getPackageManager()).installPackage(downloads);
		String apk = "http://cdn.service.example/apk/game.apk";
		shadowOf(page).getDownloadListener().onDownloadStart(apk, "", "", "application/vnd.android.package-archive", 0);
		DownloadManager manager = (DownloadManager) home.getSystemService(Context.DOWNLOAD_SERVICE);
		ShadowDownloadManager shadowManager = shadowOf(manager);
		DownloadManager.Request request = shadowManager.getRequest(home.downloadId);
		assertEquals(apk, shadowOf(request).getUri().toString());
		shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
		home.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
				.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, home.downloadId));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent install = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals("file", install.getData().getScheme());

		((UpsMainActivity.EventsWebView) shadowOf(page).getJavascriptInterface("ups_sdk_events")).onClose();
		assertFalse(home.dialog.isShowing());
	}

	@Test
	public void anActivityPageOfItsOwnHostsOpensWithItsQueryAndKeepsItsLinksOthersDoNotOpen() {
		Intent launch = HomeScreens.awaitStarted(HomeScreens.startSplash().get());
		String json = launch.getStringExtra("home_json");
		assertTrue(json.contains("\"act\":\"/event/welcome\""));
		UpsMainActivity home = Robolectric.buildActivity(UpsMainActivity.class, new Intent(launch).putExtra("home_json",
				json.replace("\"act\":\"/event/welcome\"", "\"activity\":\"http://www.sdkhost.example/event/summer?from=home\""))).setup().get();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		WebView page = (WebView) home.dialog.findViewById(R.id.wv_packet_main);
		assertEquals("http://www.sdkhost.example/event/summer?from=home&vc=10&vn=V1.9", shadowOf(page).getLastLoadedUrl());
		assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://www.service.example/event/rule?id=2"));
		assertEquals("http://www.service.example/event/rule?id=2&vc=10&vn=V1.9", shadowOf(page).getLastLoadedUrl());

		UpsMainActivity other = Robolectric.buildActivity(UpsMainActivity.class, new Intent(launch).putExtra("home_json",
				json.replace("\"act\":\"/event/welcome\"", "\"activity\":\"http://www.other.example/event/summer\""))).setup().get();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertNull(other.dialog);
	}
}
