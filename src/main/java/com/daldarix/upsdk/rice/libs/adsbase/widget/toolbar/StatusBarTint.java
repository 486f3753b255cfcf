package com.daldarix.upsdk.rice.libs.adsbase.widget.toolbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 透明状态栏下，在状态栏位置放一块指定颜色的视图
 */
public class StatusBarTint {

	private final View tintView;

	public StatusBarTint(Activity activity) {
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		tintView = new View(activity);
		int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
		params.gravity = android.view.Gravity.TOP;
		tintView.setVisibility(View.GONE);
		decor.addView(tintView, params);
	}

	public void setStatusBarTintEnabled(boolean enabled) {
		tintView.setVisibility(enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
	}

	public void setStatusBarTintColor(int color) {
		tintView.setBackgroundColor(color);
	}
}
