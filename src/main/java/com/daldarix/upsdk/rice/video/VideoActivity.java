package com.daldarix.upsdk.rice.video;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.daldarix.upsdk.rice.libs.core.util.JsonUtils;
import com.daldarix.upsdk.rice.video.controls.OverlayControls;
import com.daldarix.upsdk.rice.video.controls.PlaybackTipDialog;
import com.daldarix.upsdk.rice.video.controls.VideoPlayer;
import com.daldarix.upsdk.rice.video.model.VideoAdData;

/**
 * 视频广告页：播放视频（extra "data" 为 VideoAdData 的 JSON），或打开落地页（extra "isLoadUrl"、"url"）
 */
public class VideoActivity extends Activity {

	PlaybackTipDialog dialog;
	OverlayControls controls;
	VideoPlayer videoPlayer;
	VideoAdData adInfo;
	Context context;
	boolean isFinished;
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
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
		videoPlayer.startPlayback();
		videoPlayer.scheduleProgressUpdate();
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
		} else if (videoPlayer != null && VideoSettings.flagC && !isFinished) {
			videoPlayer.pausePlayback();
			dialog = new PlaybackTipDialog(this, 1, VideoAdManager.getInstance(this).interruptsTips,
					new VideoDialogClickListener(this));
			dialog.show();
		} else {
			hide();
		}
	}

	/**
	 * 结束播放并关闭页面
	 */
	void hide() {
		if (videoPlayer != null) {
			videoPlayer.release();
			videoPlayer = null;
		}
		if (VideoSettings.clickListener != null && controls != null) {
			VideoSettings.clickListener.onClick(controls.getContainer());
		}
		finish();
	}
}
