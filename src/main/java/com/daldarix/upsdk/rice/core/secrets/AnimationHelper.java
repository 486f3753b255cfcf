package com.daldarix.upsdk.rice.core.secrets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

/**
 * 控件的淡出动画
 */
public class AnimationHelper {

	/**
	 * 淡出后隐藏
	 */
	public static void hide(Context context, final View view) {
		fadeOut(context, view).addListener(new AnimatorListenerAdapter() {
			public void onAnimationEnd(Animator animation) {
				view.setVisibility(View.GONE);
				view.setAlpha(1f);
			}
		});
	}

	/**
	 * 开始并返回淡出动画
	 */
	public static Animator fadeOut(Context context, View view) {
		ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
		animator.setDuration(500);
		animator.start();
		return animator;
	}
}
