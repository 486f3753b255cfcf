package com.daldarix.upsdk.rice.spot;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

/**
 * 开屏广告：全屏显示素材图片
 */
class SplashDialog extends Dialog {

	/** 正在等待展示（已交给 showSplash 处理） */
	boolean splashPending;
	SpotDialogListener listener;

	SplashDialog(Activity activity, SpotDialogListener listener) {
		super(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
		this.listener = listener;
	}

	/**
	 * 素材已显示出来
	 */
	boolean checkSplashShow() {
		return isShowing();
	}

	boolean show(String path, View.OnClickListener click) {
		splashPending = true;
		if (path == null || BitmapFactory.decodeFile(path) == null) {
			showFail();
			return false;
		}
		ImageView view = new ImageView(getContext());
		view.setScaleType(ImageView.ScaleType.CENTER_CROP);
		view.setImageBitmap(BitmapFactory.decodeFile(path));
		view.setOnClickListener(click);
		setContentView(view);
		show();
		if (listener != null) {
			listener.onShowSuccess();
		}
		return true;
	}

	void showFail() {
		splashPending = true;
		if (isShowing()) {
			dismiss();
		}
		if (listener != null) {
			listener.onShowFailed();
		}
	}
}
