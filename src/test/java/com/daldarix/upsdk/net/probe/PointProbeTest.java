package com.daldarix.upsdk.net.probe;

import static com.daldarix.upsdk.HomeScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.daldarix.upsdk.HomeScreens;
import com.daldarix.upsdk.R;
import com.daldarix.upsdk.UPS;
import com.daldarix.upsdk.UPSListener;
import com.daldarix.upsdk.UpsMainActivity;
import com.daldarix.upsdk.utils.cache.PrefUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import standin.UpsBackend;

@RunWith(RobolectricTestRunner.class)
public class PointProbeTest {

	@Test
	public void rewardPendingAtTheServerNotifiesAndTheTapFetchesHome() throws Exception {
		UpsMainActivity home = HomeScreens.openHome();
		String userId = PrefUtils.getString(home, "ups_user_id", "");
		final List<String> finished = new ArrayList<String>();
		UPS.getInstance().setUpsListener(new UPSListener() {
			public void onUpdateApk(Context ctx) {
			}

			public void onTaskFinished(String json) {
				finished.add(json);
			}

			public void onShare(Context ctx, String description, String title, String url, String imgUrl) {
			}
		});
		UpsBackend.credit(userId, 30, "试玩奖励");

		TaskQueue queue = new TaskQueue(0, 5);
		queue.start();
		try {
			new PointProbe(new TaskScheduler(queue), home).start();
			HomeScreens.await("the reward", () -> !finished.isEmpty());
		} finally {
			queue.stop();
		}
		assertEquals("试玩奖励", new JSONObject(finished.get(0)).getString("title"));
		NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getNotification(1000);
		assertNotNull(notification);

		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(3001, tap.getIntExtra("ups_main_type", 0));
		UpsMainActivity opened = Robolectric.buildActivity(UpsMainActivity.class, tap).setup().get();
		HomeScreens.await("the home data", () -> "30".equals(text(opened, R.id.ups_tv_now_balance)));
	}

	@Test
	public void intervalZeroOrNoDataWaitsBeforeTheNextPoll() {
		final List<Long> delays = new ArrayList<Long>();
		ProbeRequest request = new ProbeRequest(RuntimeEnvironment.getApplication(), new ProbeCallback() {
			public void onDelay(long delayInMs) {
				delays.add(delayInMs);
			}

			public void onError(String msg) {
			}

			public void onResult(String msg, int mark) {
			}
		});
		new ProbeHandler(request).handleMessage(Message.obtain(null, 200, "{\"code\":0,\"data\":{\"code\":0,\"interval\":0}}"));
		assertEquals(1, delays.size());
		assertEquals(true, delays.get(0) > 0);
		new ProbeHandler(request).handleMessage(Message.obtain(null, 200, "{\"code\":0}"));
		assertEquals(2, delays.size());
	}

	@Test
	public void aQueueStartedAgainAfterStopRunsItsTasks() throws Exception {
		TaskQueue queue = new TaskQueue(0, 1);
		queue.start();
		ExecutorService first = queue.executor;
		queue.stop();
		HomeScreens.await("the first worker to end", first::isShutdown);
		final CountDownLatch ran = new CountDownLatch(1);
		queue.start();
		try {
			queue.addTask(new ProbeRequest(RuntimeEnvironment.getApplication(), null) {
				public void run() {
					ran.countDown();
				}
			});
			assertTrue(ran.await(5, TimeUnit.SECONDS));
		} finally {
			queue.stop();
		}
	}
}
