/*
 * Click listener that closes the share dialog held by the activity it reaches through the given
 * ShareListener.
 */
package com.bridatra.android.lockscreenpro;

import android.view.View;

class DismissListener implements View.OnClickListener {

	final ShareListener listener;

	DismissListener(ShareListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View view) {
		listener.activity.shareDialog.dismiss();
	}

}
