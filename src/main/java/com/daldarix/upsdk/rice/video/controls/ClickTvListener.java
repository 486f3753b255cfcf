/*
 * Handles taps on the player's call-to-action text by reporting the click, opening the ad URL, and
 * recording a click event through VideoAdManager.
 */
package com.daldarix.upsdk.rice.video.controls;

import android.view.View;

import com.daldarix.upsdk.rice.core.secrets.EventReporter;
import com.daldarix.upsdk.rice.secrets.SecretStrings;
import com.daldarix.upsdk.rice.video.VideoAdManager;
import com.daldarix.upsdk.rice.video.VideoFlags;

class ClickTvListener implements View.OnClickListener {
	final VideoPlayer player;
	ClickTvListener(VideoPlayer videoPlayer) {
		this.player = videoPlayer;
	}
	@Override
	public void onClick(View v) {
		EventReporter.report(this.player.context, this.player.videoModel, 1);
		// The ".apk" substring test alone decides between download mode and a plain link, so a URL
		// containing it anywhere takes the download path.
		if (this.player.videoModel.url.contains(".apk")) {
			EventReporter.openLink(this.player.context, this.player.videoModel, this.player.videoModel.url, EventReporter.MODE_DOWNLOAD);
		} else {
			EventReporter.openLink(this.player.context, this.player.videoModel.id, this.player.videoModel.url);
		}
		VideoAdManager.getInstance(this.player.context).trackSave(SecretStrings.getVideoEventName(), VideoFlags.eventClick);
	}
}
