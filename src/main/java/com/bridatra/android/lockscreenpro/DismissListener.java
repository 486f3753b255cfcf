package com.bridatra.android.lockscreenpro;

import android.view.View;

class DismissListener implements View.OnClickListener {

	final ShareListener listener;

	DismissListener(ShareListener l) {
		this.listener = l;
	}

	@Override
	public void onClick(View view) {
		listener.activity.shareDialog.dismiss();
	}

}
