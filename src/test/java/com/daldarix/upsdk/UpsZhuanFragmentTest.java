package com.daldarix.upsdk;

import static com.daldarix.upsdk.HomeScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.GridView;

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
import org.robolectric.shadows.ShadowAlertDialog;

import standin.UpsBackend;

@RunWith(RobolectricTestRunner.class)
public class UpsZhuanFragmentTest {

	private UpsZhuanFragment fragment = new UpsZhuanFragment();

	/** Launches the app as far as the home request, then adds the fragment to a FragmentActivity with its extras. */
	private ActivityController<FragmentActivity> host(int type) {
		return host(type, null);
	}

	/** As above; an activity URL given takes the place of the home's act. */
	private ActivityController<FragmentActivity> host(int type, String activityUrl) {
		Intent launch = HomeScreens.awaitStarted(HomeScreens.startSplash().get());
		Bundle args = new Bundle();
		args.putInt("ups_main_type", type);
		String json = launch.getStringExtra("home_json");
		if (activityUrl != null) {
			assertTrue(json.contains("\"act\":\"/event/welcome\""));
			json = json.replace("\"act\":\"/event/welcome\"", "\"activity\":\"" + activityUrl + "\"");
		}
		args.putString("home_json", json);
		fragment.setArguments(args);
		ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).create();
		host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		return host.start().resume().visible();
	}

	private static void awaitTid(FragmentActivity host) {
		HomeScreens.await("the user code", () -> text(host, R.id.ups_tv_main_uic).startsWith("U"));
	}

	@Test
	public void homeJsonShowsTheDataThePopUpAndAfterNineTitleTapsTheDebugList() {
		FragmentActivity host = host(3000).get();
		awaitTid(host);
		assertEquals("钱鹿锁屏Pro", text(host, R.id.ups_tv_head_title));
		assertEquals(PrefUtils.getString(host, "tid", ""), text(host, R.id.ups_tv_main_uic));
		assertEquals("0", text(host, R.id.ups_tv_now_balance));
		assertEquals(3, ((GridView) host.findViewById(R.id.gv_ups_main)).getAdapter().getCount());
		assertEquals(2, ((ViewPager) host.findViewById(R.id.adv_pager)).getAdapter().getCount());

		assertTrue(fragment.eventDialog.isShowing());
		WebView page = (WebView) fragment.eventDialog.findViewById(R.id.wv_packet_main);
		assertEquals("http://api.service.example/event/welcome?vc=10&vn=V1.9", shadowOf(page).getLastLoadedUrl());
		((UpsZhuanFragment.EventsWebView) shadowOf(page).getJavascriptInterface("ups_sdk_events")).onClose();
		assertFalse(fragment.eventDialog.isShowing());

		for (int i = 0; i < 9; i++) {
			host.findViewById(R.id.ups_tv_head_title).performClick();
		}
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void menuKindsExchangeSettingsAndBannerOpenTheirScreens() {
		FragmentActivity host = host(3000).get();
		awaitTid(host);
		GridView grid = (GridView) host.findViewById(R.id.gv_ups_main);
		grid.performItemClick(null, 0, 0);
		Intent mall = shadowOf(host).getNextStartedActivity();
		assertEquals(UpsBrowserActivity.class.getName(), mall.getComponent().getClassName());
		assertEquals("/mall/index", mall.getStringExtra("url"));
		grid.performItemClick(null, 1, 1);
		assertEquals(UpsZhuanTaskActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
		int lists = SDKInit.adListRequests;
		grid.performItemClick(null, 2, 2);
		assertEquals(lists + 1, SDKInit.adListRequests);

		host.findViewById(R.id.ups_btn_exchange).performClick();
		assertEquals("http://www.service.example/exchange/index", shadowOf(host).getNextStartedActivity().getStringExtra("url"));
		host.findViewById(R.id.ups_iv_menu_setting).performClick();
		assertEquals("http://www.service.example/user/info", shadowOf(host).getNextStartedActivity().getStringExtra("url"));
		((ViewPager) host.findViewById(R.id.adv_pager)).getChildAt(0).performClick();
		assertEquals("http://www.service.example/task/new", shadowOf(host).getNextStartedActivity().getStringExtra("url"));
	}

	@Test
	public void anActivityPageOfItsOwnHostsOpensWithItsQueryAndKeepsItsLinks() {
		FragmentActivity host = host(3000, "http://www.service.example/event/summer?from=home").get();
		awaitTid(host);
		WebView page = (WebView) fragment.eventDialog.findViewById(R.id.wv_packet_main);
		assertEquals("http://www.service.example/event/summer?from=home&vc=10&vn=V1.9", shadowOf(page).getLastLoadedUrl());
		assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://www.service.example/event/rule?id=2"));
		assertEquals("http://www.service.example/event/rule?id=2&vc=10&vn=V1.9", shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void anActivityPageOfAnotherHostDoesNotOpen() {
		awaitTid(host(3000, "http://www.other.example/event/summer").get());
		assertNull(fragment.eventDialog);
	}

	@Test
	public void type3001FetchesTheHomeFromTheServer() {
		FragmentActivity host = host(3001).get();
		awaitTid(host);
		assertFalse(fragment.dialog.isShowing());
		assertEquals(PrefUtils.getString(host, "tid", ""), text(host, R.id.ups_tv_main_uic));
		assertEquals(3, ((GridView) host.findViewById(R.id.gv_ups_main)).getAdapter().getCount());
	}

	@Test
	public void pullAfterANetworkErrorResumeAndPageEvent102ReloadTheBalances() {
		ActivityController<FragmentActivity> controller = host(3000);
		FragmentActivity host = controller.get();
		awaitTid(host);
		String userId = PrefUtils.getString(host, "ups_user_id", "");

		PullScrollView pullView = (PullScrollView) host.findViewById(R.id.ups_sv_main_pull);
		UpsMainActivityTest.pullOffline(host, pullView);
		UpsBackend.credit(userId, 10, "试玩奖励");
		UpsMainActivityTest.pull(pullView);
		UpsMainActivityTest.awaitBalances(host, "10");

		UpsBackend.credit(userId, 5, "签到奖励");
		controller.pause().resume();
		UpsMainActivityTest.awaitBalances(host, "15");

		UpsBackend.credit(userId, 5, "活动奖励");
		WebView page = (WebView) fragment.eventDialog.findViewById(R.id.wv_packet_main);
		((UpsZhuanFragment.EventsWebView) shadowOf(page).getJavascriptInterface("ups_sdk_events")).doSomething(102, 0, "");
		assertFalse(fragment.eventDialog.isShowing());
		UpsMainActivityTest.awaitBalances(host, "20");
	}
}
