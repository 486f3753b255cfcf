package com.daldarix.upsdk.rice.libs.core.display;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与密度: 静态方法与 getInstance(Context) 两种用法
 */
public class DisplayUtils {

	private final Context context;

	private DisplayUtils(Context context) {
		this.context = context;
	}

	public static DisplayUtils getInstance(Context context) {
		return new DisplayUtils(context);
	}

	private static DisplayMetrics metrics(Context context) {
		return context.getResources().getDisplayMetrics();
	}

	public static int dpToPx(Context context, float dp) {
		return (int) (dp * metrics(context).density + 0.5f);
	}

	public static int getScreenWidth(Context context) {
		return metrics(context).widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return metrics(context).heightPixels;
	}

	public int getScreenWidth() {
		return getScreenWidth(this.context);
	}

	public int getScreenHeight() {
		return getScreenHeight(this.context);
	}

	public float getDensity() {
		return metrics(this.context).density;
	}
}
