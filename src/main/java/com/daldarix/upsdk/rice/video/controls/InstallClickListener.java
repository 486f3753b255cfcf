/*
 * Handles the install panel's button: reports the click, opens the URL in download mode for ".apk"
 * or as a link otherwise, restarts playback, hides the close button and records an install event.
 */
package com.daldarix.upsdk.rice.video.controls;

import android.view.View;

import com.daldarix.upsdk.rice.core.secrets.EventReporter;
import com.daldarix.upsdk.rice.secrets.SecretStrings;
import com.daldarix.upsdk.rice.video.VideoAdManager;
import com.daldarix.upsdk.rice.video.VideoFlags;

class InstallClickListener implements View.OnClickListener {
	final OverlayControls controls;
	InstallClickListener(OverlayControls overlayControls) {
		this.controls = overlayControls;
	}
	@Override
	public void onClick(View v) {
		// With no model the tap does nothing, so setVideoDataModel must run before the button is
		// pressed; VideoPlayer.onClick sets it just ahead of showInstallPanel.
		if (this.controls.videoModel != null) {
			EventReporter.report(BaseControls.appContext, this.controls.videoModel, 1);
			if (this.controls.videoModel.url.contains(".apk")) {
				EventReporter.openLink(BaseControls.appContext, this.controls.videoModel, this.controls.videoModel.url, EventReporter.MODE_DOWNLOAD);
			} else {
				EventReporter.openLink(BaseControls.appContext, this.controls.videoModel.id, this.controls.videoModel.url);
			}
			if (this.controls.videoPlayer != null) {
				this.controls.videoPlayer.resumeIfPlaying();
			}
			this.controls.closeButton.setVisibility(View.GONE);
			VideoAdManager.getInstance(BaseControls.appContext).trackSave(SecretStrings.getVideoEventName(), VideoFlags.eventInstall);
		}
	}
}
