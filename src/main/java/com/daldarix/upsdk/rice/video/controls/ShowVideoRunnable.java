/*
 * Makes the player's VideoView visible when run; startPlayback posts it 500 ms ahead, and a
 * released player is skipped.
 */
package com.daldarix.upsdk.rice.video.controls;

import android.view.View;

class ShowVideoRunnable implements Runnable {
	final VideoPlayer player;
	ShowVideoRunnable(VideoPlayer videoPlayer) {
		this.player = videoPlayer;
	}
	@Override
	public void run() {
		try {
			if (this.player.videoView != null) {
				this.player.setVideoVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
		}
	}
}
