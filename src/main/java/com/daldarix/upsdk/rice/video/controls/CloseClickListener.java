/*
 * Closes the install panel: playback restarts if a player is attached, then the close button that
 * showInstallPanel made visible is hidden.
 */
package com.daldarix.upsdk.rice.video.controls;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final OverlayControls controls;
	CloseClickListener(OverlayControls overlayControls) {
		this.controls = overlayControls;
	}
	@Override
	public void onClick(View v) {
		if (this.controls.videoPlayer != null) {
			this.controls.videoPlayer.resumeIfPlaying();
		}
		this.controls.closeButton.setVisibility(View.GONE);
	}
}
