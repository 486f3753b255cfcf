package com.bridatra.android.lockscreenpro;

import static com.daldarix.upsdk.HomeScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldarix.upsdk.HomeScreens;
import com.daldarix.upsdk.R;
import com.daldarix.upsdk.UpsMainActivity;
import com.daldarix.upsdk.utils.cache.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.UpsBackend;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launchOpensTheHomeScreenWithTheServersAnswer() {
		SplashActivity splash = HomeScreens.startSplash().get();
		Dialog loading = ShadowDialog.getLatestDialog();
		assertEquals(splash.getString(R.string.ups_net_request_data),
				((TextView) loading.findViewById(R.id.tv_loading_msg)).getText().toString());

		Intent intent = HomeScreens.awaitStarted(splash);
		assertFalse(loading.isShowing());
		assertEquals(UpsMainActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(3000, intent.getIntExtra("ups_main_type", 0));

		UpsMainActivity home = Robolectric.buildActivity(UpsMainActivity.class, intent).setup().get();
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2000));
		String userId = PrefUtils.getString(home, "ups_user_id", "");
		assertEquals("钱鹿锁屏Pro", text(home, R.id.ups_tv_head_title));
		assertEquals("U" + userId, text(home, R.id.ups_tv_main_uic));
		assertEquals("0", text(home, R.id.ups_tv_now_balance));
		assertEquals("0", text(home, R.id.ups_tv_today_earn));
		assertEquals("0.00", text(home, R.id.ups_tv_main_total_points));
		GridView grid = (GridView) home.findViewById(R.id.gv_ups_main);
		assertEquals(3, grid.getAdapter().getCount());
		TextView label = (TextView) grid.getAdapter().getView(1, null, grid).findViewById(R.id.ups_tv_menu_desc);
		assertEquals("赚积分", label.getText().toString());
		HomeScreens.await("the menu icons", () -> grid.getChildCount() == 3
				&& ((ImageView) grid.getChildAt(2).findViewById(R.id.ups_iv_menu_icon)).getDrawable() != null);
		assertEquals(2, ((ViewPager) home.findViewById(R.id.adv_pager)).getAdapter().getCount());
		Dialog event = ShadowDialog.getLatestDialog();
		assertTrue(event != loading && event.isShowing());

		HomeScreens.await("the fulfil report", () -> UpsBackend.fulfilReport(userId) != null);
		Map<String, String> report = UpsBackend.fulfilReport(userId);
		assertEquals("YOUR_UPS_APP_ID", report.get("appid"));
		assertEquals("12306", report.get("exid"));
	}

	@Test
	public void failedHomeRequestClosesTheLoadingDialogAndSaysSo() {
		UpsBackend.setOffline(true);
		try {
			SplashActivity splash = HomeScreens.startSplash().get();
			Dialog loading = ShadowDialog.getLatestDialog();
			HomeScreens.await("the loading dialog to close", () -> !loading.isShowing());
			assertEquals(splash.getString(R.string.ups_net_check_network), ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(splash).getNextStartedActivity());
		} finally {
			UpsBackend.setOffline(false);
		}
	}

	@Test
	public void backWarnsOnceAndExitsOnTheSecondPress() {
		SplashActivity splash = HomeScreens.startSplash().get();
		UpsMainActivity home = HomeScreens.openHome(splash).get();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

		assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals("再按一次退出程序！", ShadowToast.getTextOfLatestToast());
		assertTrue(splash.isFinishing());
		assertFalse(home.isFinishing());

		assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertTrue(home.isFinishing());
	}
}
