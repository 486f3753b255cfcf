/*
 * Stand-in for the Umeng update SDK (com.umeng.update), which no Maven registry serves: only the call the app
 * makes. It records each update check; there is no update server to ask.
 */
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {
	/** Number of update checks made. */
	public static int checks;

	public static void update(Context context) {
		checks++;
		Log.i("UmengUpdateAgent", "update check from " + context.getClass().getName());
	}
}
