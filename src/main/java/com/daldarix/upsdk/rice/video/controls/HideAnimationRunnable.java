/*
 * Starts the overlay's fade-out animation when run, holding only the OverlayControls reference.
 */
package com.daldarix.upsdk.rice.video.controls;

class HideAnimationRunnable implements Runnable {
	final OverlayControls controls;
	HideAnimationRunnable(OverlayControls overlayControls) {
		this.controls = overlayControls;
	}
	@Override
	public void run() {
		this.controls.startHideAnimation();
	}
}
