/*
 * Passes the end of the overlay's fade-out animation to OverlayControls.onHideComplete, which
 * flags a pending fade so the next showControls hides the root again; cancel, repeat and start do
 * nothing.
 */
package com.daldarix.upsdk.rice.video.controls;

import android.animation.Animator;

class AnimationEndListener implements Animator.AnimatorListener {
	final OverlayControls controls;
	AnimationEndListener(OverlayControls overlayControls) {
		this.controls = overlayControls;
	}
	@Override
	public void onAnimationCancel(Animator animation) {
	}
	@Override
	public void onAnimationEnd(Animator animation) {
		this.controls.onHideComplete();
	}
	@Override
	public void onAnimationRepeat(Animator animation) {
	}
	@Override
	public void onAnimationStart(Animator animation) {
	}
}
