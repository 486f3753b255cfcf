/*
 * Plays an ad video in a VideoView added to the given container and links it with OverlayControls.
 * startPlayback picks a local or remote source and shows the controls. onPrepared reads the
 * duration and starts the ProgressUpdater loop, which stops rescheduling while wasPaused is set
 * until a resume method restarts it. Taps on the controls container reach onClick, which opens a
 * link, a local landing page or the install panel; release stops playback and detaches the
 * controls.
 */
package com.daldarix.upsdk.rice.video.controls;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.daldarix.upsdk.rice.secrets.ApiClient;
import com.daldarix.upsdk.rice.core.secrets.EventReporter;
import com.daldarix.upsdk.rice.video.VideoActivity;
import com.daldarix.upsdk.rice.video.VideoAdManager;
import com.daldarix.upsdk.rice.video.VideoFlags;
import com.daldarix.upsdk.rice.video.VideoSettings;
import com.daldarix.upsdk.rice.video.model.VideoAdData;
import com.daldarix.upsdk.utils.device.StringUtils;

import java.io.File;

public class  VideoPlayer implements MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnPreparedListener, View.OnClickListener{
	Context context;
	VideoView videoView;
	/**
	 * Set by pause, suspend and by resumeIfPlaying when the view is not playing; the resume
	 * methods clear it.
	 */
	boolean wasPaused = false;
	private Handler handler;
	VideoAdData videoModel;
	/**
	 * Milliseconds saved on pause or suspend; only resumePlayback seeks back to it.
	 */
	private int savedPosition = 0;
	private boolean pendingFlag = false;
	int systemUiFlags = 0;
	/**
	 * Stays -1 until known; VideoView reports -1 before preparation, so onPrepared reads it again.
	 */
	int duration = -1;
	OverlayControls controls;
	private final ProgressUpdater progressUpdater = new ProgressUpdater(this);
	/**
	 * container must be a ViewGroup. Any exception, including a failed cast, is swallowed and
	 * leaves a partly built player. A null controls argument gets a default OverlayControls.
	 */
	public VideoPlayer(Context context, View container, VideoAdData videoModel, OverlayControls controls) {
		try {
			this.context = context;
			this.handler = new Handler(context.getMainLooper());
			this.videoView = new VideoView(context);
			this.videoModel = videoModel;
			this.controls = controls;
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, LayoutParams.MATCH_PARENT);
			((ViewGroup) container).addView(this.videoView, layoutParams);
			if (this.controls == null) {
				this.controls = new OverlayControls(context, false, 2);
			}
			if (VideoFlags.useZOrderOnTop) {
				this.videoView.setZOrderOnTop(true);
			} else {
				this.videoView.setZOrderMediaOverlay(true);
			}
			this.controls.setVideoPlayer(this);
			this.controls.getContainer().setOnClickListener(this);
			this.videoView.setOnPreparedListener(this);
			this.videoModel.parseTags(context);
			setupSystemUiListener();
		} catch (Exception e) {
		}
	}
	private void setupSystemUiListener() {
		try {
			videoView.setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this));
		} catch (Exception e) {
		}
	}
	/**
	 * Removing before posting keeps at most one ProgressUpdater queued, however often this is
	 * called.
	 */
	public void scheduleProgressUpdate() {
		if (handler != null) {
			this.handler.removeCallbacks(progressUpdater);
			this.handler.postDelayed(progressUpdater, 1000);
		}
	}
	public void setVideoVisibility(int visibility) {
		try {
			if (this.videoView != null) {
				this.videoView.setVisibility(visibility);
			}
		} catch (Exception e) {
		}
	}
	
	public VideoView getVideoView() {
		return videoView;
	}
	
	/**
	 * Returns true once the source is set and the controls are shown, and false with no view or on
	 * any exception.
	 */
	public boolean startPlayback() {
		try {
			if (videoView != null) {
				// Prefer the cached local file, fall back to the remote video
				File file = new File(videoModel.path);
				if (StringUtils.isAnyEmpty(new String[]{videoModel.path}) || !file.exists()) {
					videoView.setVideoPath(videoModel.video);
				} else {
					videoView.setVideoPath(videoModel.path);
				}
				this.videoView.postDelayed(new ShowVideoRunnable(this), 500);
				videoView.start();
				duration = videoView.getDuration();
				this.controls.topBar.setVisibility(View.VISIBLE);
				this.controls.bottomBar.setVisibility(VideoSettings.hideControlBar ? View.GONE : View.VISIBLE);
				this.controls.showControls();
				this.controls.prepareLayout();
				this.controls.infoBar.setVisibility(View.VISIBLE);
				
				TextView clickTv = this.controls.getClickTv();
				// The call-to-action text is set only when the ad has a URL and the view exists;
				// an ".apk" URL gets the try-now label, any other URL the learn-more label.
				if (!StringUtils.isAnyEmpty(new String[]{videoModel.url}) && clickTv != null) {
					if (videoModel.url.contains(".apk")) {
						clickTv.setText("马上体验");
					} else {
						clickTv.setText("了解详情");
					}
					clickTv.setOnClickListener(new ClickTvListener(this));
				}
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}
	/**
	 * Acts only after a pause or suspend: seeks to savedPosition, restarts and re-arms progress
	 * updates.
	 */
	public void resumePlayback() {
		try {
			if (videoView != null) {
				if (wasPaused) {
					videoView.seekTo(savedPosition);
					videoView.start();
					wasPaused = false;
					scheduleProgressUpdate();
				}
			}
		} catch (Exception e) {
		}
	}
	public void suspendPlayback() {
		try {
			if (videoView != null) {
				wasPaused = true;
				savedPosition = videoView.getCurrentPosition();
				videoView.suspend();
			}
		} catch (Exception e) {
		}
	}
	/**
	 * Starts the video whenever it is not playing or is marked paused, from the current position
	 * rather than savedPosition.
	 */
	public void resumeIfPlaying() {
		try {
			if (videoView != null) {
				if (!videoView.isPlaying()) {
					wasPaused = true;
				}
				if (wasPaused) {
					videoView.start();
					wasPaused = false;
					scheduleProgressUpdate();
				}
			}
		} catch (Exception e) {
		}
	}
	public void pausePlayback() {
		try {
			if (videoView != null) {
				wasPaused = true;
				savedPosition = videoView.getCurrentPosition();
				videoView.pause();
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Repeat calls do nothing once videoView is null, and a still-queued ProgressUpdater sees the
	 * null view and stops.
	 */
	public void release() {
		if (videoView != null) {
			videoView.stopPlayback();
			videoView.destroyDrawingCache();
			videoView = null;
			this.controls.detach();
			System.gc();
		}
	}
	/**
	 * Only taps on the controls container act. A non-".apk" URL opens as a link and is tracked.
	 * For ".apk", playMode 0 uses the landing page, 1 pauses behind the install panel, 2 starts
	 * the download, and other modes do nothing.
	 */
	@Override
	public void onClick(View v) {
		boolean showDialog = false;
		int mode;
		RelativeLayout container = controls.getContainer();
		try {
			if (v != container) {
			} else {
				boolean needInstall = true;
				if (videoModel.url.contains(".apk")) {
					mode = VideoFlags.playMode;
					switch (mode) {
					case 0:
						// An unpacked landing page is usable when the zip was extracted with an index.html
						if (videoModel.rsd != null && videoModel.rsd.length() > 4) {
							// Takes the last four characters: "a.zip" gives ".zip", and an rsd of
							// four characters or fewer skips the check.
							String downloadExt = videoModel.rsd.substring(videoModel.rsd.length()-4, videoModel.rsd.length());
							if (downloadExt.equals(".zip")) {
								File downloadDir = new File(videoModel.dataPath);
								File indexFile = new File(videoModel.dataPath + "/index.html");
								if (downloadDir.exists() && downloadDir.isDirectory() && indexFile.exists()) {
									showDialog = true;
								}
							}
						}
						if (videoModel.url.contains(".apk")) {
							needInstall = showDialog;
						}
						// needInstall equals showDialog here, so an extracted landing page opens
						// in VideoActivity, and otherwise playback pauses under the install panel.
						if (needInstall) {
							if (StringUtils.isAnyEmpty(new String[]{videoModel.dataPath})) {
								ApiClient.track(context, videoModel, 8);
								EventReporter.openLink(context, 0, this.videoModel.url, 10);
							} else {
								String url = "file://" + videoModel.dataPath + "/index.html?rp=0";
								Intent intent = new Intent(context, VideoActivity.class);
								intent.putExtra("isLoadUrl", true);
								intent.putExtra("url", url);
								context.startActivity(intent);
							}
						} else {
							this.pausePlayback();
							this.controls.setVideoDataModel(this.videoModel);
							this.controls.showInstallPanel();
						}
					break;
					case 1:
						this.controls.setVideoDataModel(this.videoModel);
						this.controls.showInstallPanel();
						this.pausePlayback();
					break;
					case 2:
						EventReporter.openLink(context, this.videoModel, this.videoModel.url, EventReporter.MODE_DOWNLOAD);
						ApiClient.track(context, videoModel, 1);
					break;
					}
				} else {
					EventReporter.openLink(context, this.videoModel.id, this.videoModel.url, 10);
					ApiClient.track(context, videoModel, 1);
				}
			}
		} catch (Exception e) {
		}
	}
	/**
	 * 视频加载完成：取时长，去掉加载图，开始进度监测
	 */
	@Override
	public void onPrepared(MediaPlayer mp) {
		duration = videoView.getDuration();
		controls.loadingView.setVisibility(View.GONE);
		scheduleProgressUpdate();
		// The manager's listener must be set before preparation finishes, because this call sits
		// outside any try block.
		VideoAdManager.getInstance(context).listener.onVideoLoadComplete();
	}
	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		return false;
	}
	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
	}
}
