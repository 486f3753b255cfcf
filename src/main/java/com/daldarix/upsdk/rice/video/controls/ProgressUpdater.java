/*
 * Runs on the player's handler one second after each schedule. It fills in the duration if it is
 * still -1, sends the quarter, half and three-quarter tracking tags, shows the remaining seconds
 * and reschedules itself.
 */
package com.daldarix.upsdk.rice.video.controls;

import com.daldarix.upsdk.rice.secrets.ApiClient;

class ProgressUpdater implements Runnable {
	final VideoPlayer player;
	ProgressUpdater(VideoPlayer videoPlayer) {
		this.player = videoPlayer;
	}
	@Override
	public void run() {
		try {
			if (this.player.videoView != null) {
				if (this.player.duration == -1) {
					this.player.duration = this.player.videoView.getDuration();
				}
				int currentPos = this.player.videoView.getCurrentPosition();
				// Report the quarter, half and three-quarter marks once each
				if (this.player.videoModel.hasTag110) {
					// Each flag is cleared after sending and the checks form a chain, so at most
					// one tag goes out per tick; a seek past 75% sends the three on successive
					// ticks.
					if (currentPos > this.player.duration / 4) {
						ApiClient.track(this.player.context, this.player.videoModel, 110);
						this.player.videoModel.hasTag110 = false;
					}
				} else if (this.player.videoModel.hasTag111) {
					if (currentPos > this.player.duration / 2) {
						ApiClient.track(this.player.context, this.player.videoModel, 111);
						this.player.videoModel.hasTag111 = false;
					}
				} else if (this.player.videoModel.hasTag112 && currentPos > this.player.duration * 0.75d) {
					ApiClient.track(this.player.context, this.player.videoModel, 112);
					this.player.videoModel.hasTag112 = false;
				}
				// Rescheduling stops within 500 ms of the end, while paused, or when the duration
				// is not positive. Example: duration 30000 and position 12400 display 17.
				if (currentPos < this.player.duration - 500 && !this.player.wasPaused) {
					if (this.player.duration > 0) {
						int remainingSeconds = (this.player.duration - currentPos) / 1000;
						if (!this.player.wasPaused) {
							this.player.controls.setTime(remainingSeconds);
						}
						this.player.scheduleProgressUpdate();
					}
				}
			}
		} catch (Exception e) {
		}
	}
}
