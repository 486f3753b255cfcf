/*
 * Stores each new system UI visibility on the player and shows the overlay controls again when the
 * navigation-hide bit goes from set to clear.
 */
package com.daldarix.upsdk.rice.video.controls;

import android.view.View;

class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
	final VideoPlayer player;
	SystemUiVisibilityListener(VideoPlayer videoPlayer) {
		this.player = videoPlayer;
	}
	@Override
	public void onSystemUiVisibilityChange(int visibility) {
		// XOR gives the changed bits, for example 2 ^ 0 = 2 when that bit clears.
		int changedFlags = this.player.systemUiFlags ^ visibility;
		this.player.systemUiFlags = visibility;
		// Show the controls again once the navigation bar comes back
		if ((changedFlags & 2) != 0 && (visibility & 2) == 0) {
			this.player.controls.showControls();
		}
	}
}
