/*
 * Stand-in for the ZY offer-wall SDK (com.zy.phone), which is absent and served by no registry: only the calls the
 * app makes. It keeps the ids it is given and records requests to open the offer list; it opens no screen.
 */
package com.zy.phone;

import android.content.Context;
import android.util.Log;

public class SDKInit {
	public static String appId;
	public static String channel;
	/** Number of times the offer list was requested. */
	public static int adListRequests;

	public static void initAd(Context context, String appId, String channel) {
		SDKInit.appId = appId;
		SDKInit.channel = channel;
	}

	public static void initAdList(Context context) {
		adListRequests++;
		Log.i("SDKInit", "offer list requested, app id " + appId);
	}
}
