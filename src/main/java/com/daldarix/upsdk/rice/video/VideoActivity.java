package com.daldarix.upsdk.rice.video;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.daldarix.upsdk.rice.libs.core.util.JsonUtils;
import com.daldarix.upsdk.rice.video.controls.OverlayControls;
import com.daldarix.upsdk.rice.video.controls.PlaybackTipDialog;
import com.daldarix.upsdk.rice.video.controls.VideoPlayer;
import com.daldarix.upsdk.rice.video.model.VideoAdData;

/**
 * 视频广告页：播放视频（extra "data" 为 VideoAdData 的 JSON）并向 VideoAdManager 的监听器报告，或打开落地页（extra "isLoadUrl"、"url"）
 */
public class VideoActivity extends Activity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

	PlaybackTipDialog dialog;
	OverlayControls controls;
	VideoPlayer videoPlayer;
	VideoAdData adInfo;
	Context context;
	boolean isFinished;
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (VideoSettings.showInDialog) {
			setTheme(android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
		}
		super.onCreate(savedInstanceState);
		context = this;
		if (Build.VERSION.SDK_INT >= 18) {
			WindowManager.LayoutParams attrs = getWindow().getAttributes();
			attrs.rotationAnimation = VideoSettings.orientationAnimation ? WindowManager.LayoutParams.ROTATION_ANIMATION_ROTATE
					: WindowManager.LayoutParams.ROTATION_ANIMATION_JUMPCUT;
			getWindow().setAttributes(attrs);
		}
		if (getIntent().getBooleanExtra("isLoadUrl", false)) {
			webView = new WebView(this);
			webView.getSettings().setJavaScriptEnabled(true);
			setContentView(webView);
			webView.loadUrl(getIntent().getStringExtra("url"));
			return;
		}
		adInfo = new VideoAdData();
		adInfo.fillFromJson(JsonUtils.parse(getIntent().getStringExtra("data")));
		RelativeLayout root = new RelativeLayout(this);
		setContentView(root);
		controls = new OverlayControls(this, false, 2);
		videoPlayer = new VideoPlayer(this, root, adInfo, controls);
		root.addView(controls.getContainer(), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		videoPlayer.getVideoView().setOnCompletionListener(this);
		videoPlayer.getVideoView().setOnErrorListener(this);
		videoPlayer.startPlayback();
		if (VideoSettings.videoLoadTimeout > 0) {
			// 缓冲超时：到时仍未加载完成按播放失败处理
			root.postDelayed(new Runnable() {
				public void run() {
					if (videoPlayer != null && !isFinished && videoPlayer.getVideoView().getDuration() <= 0) {
						onError(null, MediaPlayer.MEDIA_ERROR_TIMED_OUT, 0);
					}
				}
			}, VideoSettings.videoLoadTimeout * 1000L);
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		isFinished = true;
		VideoAdManager.getInstance(this).listener.onVideoPlayComplete();
	}

	/**
	 * 播放出错：报告失败，按设置显示提示或关闭页面
	 */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		isFinished = true;
		VideoAdManager.getInstance(this).listener.onVideoPlayFail();
		if (VideoSettings.showErrorTips) {
			showTip(2, null);
		} else {
			hide();
		}
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (videoPlayer != null) {
			videoPlayer.pausePlayback();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (videoPlayer != null && dialog == null) {
			videoPlayer.resumePlayback();
		}
	}

	@Override
	public void onBackPressed() {
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
		} else if (videoPlayer != null && VideoSettings.showExitDialog && !isFinished) {
			videoPlayer.pausePlayback();
			showTip(1, VideoAdManager.getInstance(this).interruptsTips);
		} else {
			hide();
		}
	}

	private void showTip(int messageType, String message) {
		dialog = new PlaybackTipDialog(this, messageType, message, new VideoDialogClickListener(this));
		dialog.show();
	}

	/**
	 * 结束播放并关闭页面
	 */
	void hide() {
		if (videoPlayer != null) {
			if (!isFinished) {
				VideoAdManager.getInstance(this).listener.onVideoPlayInterrupt();
			}
			videoPlayer.release();
			videoPlayer = null;
		}
		if (VideoSettings.closeListener != null && controls != null) {
			VideoSettings.closeListener.onClick(controls.getContainer());
		}
		finish();
	}
}
