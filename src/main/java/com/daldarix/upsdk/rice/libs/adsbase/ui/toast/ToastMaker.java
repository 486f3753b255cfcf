package com.daldarix.upsdk.rice.libs.adsbase.ui.toast;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastMaker {

	public static Toast makeText(Context context, String text, int duration) {
		return Toast.makeText(context, text, duration);
	}

	public static Toast make(Context context, String text, int duration) {
		return makeText(context, text, duration);
	}

	public static Toast makeBottom(Context context, String text, int duration) {
		Toast toast = makeText(context, text, duration);
		toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 100);
		return toast;
	}

	public static Toast makeCenter(Context context, String text, int duration) {
		Toast toast = makeText(context, text, duration);
		toast.setGravity(Gravity.CENTER, 0, 0);
		return toast;
	}
}
