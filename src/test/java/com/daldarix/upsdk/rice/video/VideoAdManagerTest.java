package com.daldarix.upsdk.rice.video;

import static com.daldarix.upsdk.HomeScreens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldarix.upsdk.rice.video.listener.VideoAdListener;
import com.daldarix.upsdk.rice.video.listener.VideoAdRequestListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.RiceAdBackend;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class VideoAdManagerTest {

	private final List<String> events = new CopyOnWriteArrayList<>();
	private Application app;
	private ActivityController<VideoActivity> controller;

	@Before
	public void setUp() {
		StandInServer.start();
		ReflectionHelpers.setStaticField(VideoAdManager.class, "instance", null);
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void defaultSettings() {
		new VideoAdSetting(VideoAdManager.getInstance(app)).setShowExitDialog(true).setShowErrorTips(true)
				.setCloseBtnImage(null).setVideoLoadTimeoutTime(0).setShowInDialog(false)
				.setOpenOrientationAnimation(false).setLoadingLogo(null, null).setHideControlBar(false).setExtendTips("");
	}

	/** Requests a video ad and shows it as a caller does; the listeners' calls go to events. */
	private VideoActivity show() {
		events.clear();
		VideoAdManager manager = VideoAdManager.getInstance(app);
		manager.requestVideoAd(new VideoAdRequestListener() {
			public void onRequestSucceed() {
				events.add("requested");
			}

			public void onRequestFail(int errorCode) {
				events.add("request failed " + errorCode);
			}
		});
		await("the video ad", () -> !events.isEmpty());
		manager.showVideo(app, (VideoAdListener) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {VideoAdListener.class}, (p, m, a) -> events.add(m.getName() + (a == null ? "" : " " + a[0]))));
		Intent intent = shadowOf(app).getNextStartedActivity();
		controller = Robolectric.buildActivity(VideoActivity.class, intent).setup();
		return controller.get();
	}

	@Test
	public void videoAdPlaysReportsBeaconsAndCompletionThenClicksOpenTheLandingPageAndDownloadTheApk() {
		VideoActivity video = show();
		ShadowVideoView view = shadowOf(video.videoPlayer.getVideoView());
		assertTrue(new File(view.getVideoPath()).isFile());
		view.setDuration(8000);
		view.getOnPreparedListener().onPrepared(null);
		// a tap shows the install panel and pauses; a tick falls while it is up, then 关闭 plays on
		VideoFlags.playMode = 1;
		video.controls.getContainer().performClick();
		VideoFlags.playMode = 0;
		assertFalse(video.videoPlayer.getVideoView().isPlaying());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		video.controls.closeButton.performClick();
		assertTrue(video.videoPlayer.getVideoView().isPlaying());
		video.videoPlayer.getVideoView().seekTo(7000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals("1s", ((TextView) ((ViewGroup) video.controls.topBar).getChildAt(0)).getText().toString());
		List<String> beacons = RiceAdBackend.beacons(app.getPackageName() + "/" + video.adInfo.id);
		await("the quartile beacons", () -> beacons.containsAll(Arrays.asList("110", "111", "112")));
		view.getOnCompletionListener().onCompletion(null);
		assertEquals("[requested, onVideoLoadComplete, onVideoPlayComplete]", events.toString());

		video.controls.getContainer().performClick();
		String landing = shadowOf(app).getNextStartedActivity().getStringExtra("url");
		assertEquals("file://" + video.adInfo.dataPath + "/index.html?rp=0", landing);
		assertTrue(new File(video.adInfo.dataPath, "index.html").isFile());

		video.controls.getClickTv().performClick();
		await("the APK", () -> events.contains("onDownloadComplete " + video.adInfo.packageName) && beacons.contains("1"));
		assertTrue(events.contains("onNewApkDownloadStart"));
	}

	@Test
	public void failingVideoAndTheTipDialogContinuesOrQuits() {
		new VideoAdSetting(VideoAdManager.getInstance(app)).setShowErrorTips(false);
		VideoActivity failing = show();
		shadowOf(failing.videoPlayer.getVideoView()).getOnErrorListener().onError(null, 1, 0);
		assertTrue(failing.isFinishing());
		assertNull(failing.dialog);
		assertEquals("[requested, onVideoPlayFail]", events.toString());

		VideoActivity quitting = show();
		ShadowVideoView view = shadowOf(quitting.videoPlayer.getVideoView());
		view.setDuration(30000);
		view.getOnPreparedListener().onPrepared(null);
		quitting.onBackPressed();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		quitting.dialog.findViewById(3005).performClick();
		assertTrue(quitting.videoPlayer.getVideoView().isPlaying());
		// after 继续 the countdown and the quartile reports go on
		List<String> beacons = RiceAdBackend.beacons(app.getPackageName() + "/" + quitting.adInfo.id);
		beacons.clear();
		quitting.videoPlayer.getVideoView().seekTo(24000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals("6s", ((TextView) ((ViewGroup) quitting.controls.topBar).getChildAt(0)).getText().toString());
		await("the quartile beacons", () -> beacons.containsAll(Arrays.asList("110", "111", "112")));
		// a return to the app plays on
		controller.pause().resume();
		assertTrue(quitting.videoPlayer.getVideoView().isPlaying());
		quitting.onBackPressed();
		quitting.dialog.findViewById(3004).performClick();
		assertTrue(quitting.isFinishing());
		assertEquals("[requested, onVideoLoadComplete, onVideoPlayInterrupt]", events.toString());
	}

	@Test
	public void settingsExitDialogOffErrorTipsOnCloseImageBarsAndLoadTimeout() throws Exception {
		File icon = new File(app.getFilesDir(), "close.png");
		Files.write(icon.toPath(), Base64.getDecoder().decode(
				"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
		new VideoAdSetting(VideoAdManager.getInstance(app)).setShowExitDialog(false).setShowErrorTips(true)
				.setCloseBtnImage(icon.getPath()).setVideoLoadTimeoutTime(3).setShowInDialog(true)
				.setOpenOrientationAnimation(true).setLoadingLogo(icon.getPath(), icon.getPath())
				.setHideControlBar(true).setExtendTips("点击视频了解详情");
		VideoActivity closed = show();
		assertFalse(closed.controls.bottomBar.isShown());
		assertTrue(closed.controls.infoBar.isShown());
		assertEquals("点击视频了解详情", ((TextView) closed.controls.infoBar).getText().toString());
		assertTrue(closed.getWindow().isFloating());
		assertEquals(WindowManager.LayoutParams.ROTATION_ANIMATION_ROTATE, closed.getWindow().getAttributes().rotationAnimation);
		assertEquals(2, ((ViewGroup) closed.controls.loadingView).getChildCount());
		ImageView close = (ImageView) ((ViewGroup) closed.controls.topBar).getChildAt(1);
		assertEquals(1, ((BitmapDrawable) close.getDrawable()).getBitmap().getWidth());
		close.performClick();
		assertTrue(closed.isFinishing());
		assertNull(closed.dialog);
		assertEquals("[requested, onVideoPlayInterrupt]", events.toString());

		VideoActivity slow = show();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("[requested]", events.toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("[requested, onVideoPlayFail]", events.toString());
		assertTrue(slow.dialog.isShowing());
		assertEquals("当前网络异常！\n不能正常播放！", ((TextView) slow.dialog.findViewById(3007)).getText().toString());
	}
}
