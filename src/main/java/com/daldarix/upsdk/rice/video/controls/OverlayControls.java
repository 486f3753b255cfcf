/*
 * Extends BaseControls with a fade-out of the controls root, a lazily built install panel, and the
 * player and ad model that its click listeners read. When the fade-out ends, onHideComplete sets
 * pendingFadeOut. The next showControls then shows the controls through the base class,
 * immediately animates the root hidden again and clears the flag.
 */
package com.daldarix.upsdk.rice.video.controls;

import android.animation.Animator;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.daldarix.upsdk.rice.video.model.VideoAdData;
import com.daldarix.upsdk.rice.core.secrets.AnimationHelper;

public class OverlayControls extends BaseControls {
	VideoPlayer videoPlayer;
	private Context context;
	private final Handler handler;
	private final Runnable hideRunnable;
	private boolean pendingFadeOut;
	public OverlayControls(Context context, boolean showVolume, int checkDownload) {
		super(context, showVolume, checkDownload);
		this.context = context;
		this.handler = new Handler(context.getMainLooper());
		this.hideRunnable = new HideAnimationRunnable(this);
	}
	
	/**
	 * Animates a view hidden only while it is visible; a null view or any exception is ignored.
	 */
	private void hideView(View view) {
		try {
			if (view != null) {
				if (view.getVisibility() == View.VISIBLE) {
					AnimationHelper.hide(context, view);
				}
			}
		} catch (Exception e) {
		}
	}
	final void startHideAnimation() {
		try {
			// Any exception here, a null animator included, is swallowed, and pendingFadeOut then
			// stays unset.
			final Animator animator = AnimationHelper.fadeOut(context, this.controlsRoot);
			animator.addListener(new AnimationEndListener(this));
		} catch (Exception e) {
		}
	}
	@Override
	public void onHideComplete() {
		this.pendingFadeOut = true;
		super.onHideComplete();
	}
	@Override
	public void showControls() {
		try {
			if (this.pendingFadeOut) {
				this.pendingFadeOut = false;
				super.showControls();
				hideView(this.controlsRoot);
			} else {
				super.showControls();
			}
		} catch (Exception e) {
		}
		
	}
	public void showInstallPanel() {
		try {
			// Views are created lazily on first use
			if (closeButton == null || installButton == null) {
				// createViews has to leave both buttons non-null, or setOnClickListener throws and
				// only the stack trace is printed.
				createViews();
				installButton.setOnClickListener(new InstallClickListener(this));
				closeButton.setOnClickListener(new CloseClickListener(this));
			}
			closeButton.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void setVideoDataModel(VideoAdData dataModel) {
		videoModel = dataModel;
	}
	public void setVideoPlayer(VideoPlayer videoPlayer) {
		this.videoPlayer = videoPlayer;
	}
}
