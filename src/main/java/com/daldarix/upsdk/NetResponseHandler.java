/*
 * Handles the home-data reply. Both codes dismiss fragment.dialog, which FragmentHandler sets for
 * code 3001. Code 200 passes the body to handleHomeData and code 100 shows a network toast.
 */
package com.daldarix.upsdk;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONException;

class NetResponseHandler extends Handler {
	UpsZhuanFragment fragment;

	NetResponseHandler(UpsZhuanFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 200: // home data received
			fragment.dialog.dismiss();
			try {
				UpsZhuanFragment.handleHomeData(fragment, msg.obj.toString());
			} catch (JSONException e) {

			}
			break;
		case 100: // request failed
			fragment.dialog.dismiss();
			Toast.makeText(fragment.activity, fragment.getString(R.string.ups_net_check_network), Toast.LENGTH_SHORT).show();
			break;
		}
	}

}
