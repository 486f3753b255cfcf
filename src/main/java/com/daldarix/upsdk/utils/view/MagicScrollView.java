package com.daldarix.upsdk.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import java.util.ArrayList;

/**
 * 带数字动画的ScrollView：登记的MagicTextView滚动到可见区域时开始数字动画
 */
public class MagicScrollView extends ScrollView {

	/** 数据刷新后自动检查（等布局完成后） */
	public static final int SCROLL_AUTO = 1;

	private final ArrayList<MagicTextView> magicViews = new ArrayList<MagicTextView>();

	public MagicScrollView(Context context) {
		super(context);
	}

	public MagicScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MagicScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 登记一个滚动到可见区域时播放动画的视图
	 */
	public void addMagicView(MagicTextView view) {
		if (!magicViews.contains(view)) {
			magicViews.add(view);
		}
	}

	/**
	 * 通知登记的视图当前的滚动位置（再加上distance）；SCROLL_AUTO在布局完成后检查
	 */
	public void notifyScroll(int type, final int distance) {
		Runnable check = new Runnable() {
			@Override
			public void run() {
				for (MagicTextView view : magicViews) {
					view.onScrolled(getScrollY() + distance);
				}
			}
		};
		if (type == SCROLL_AUTO) {
			post(check);
		} else {
			check.run();
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		notifyScroll(0, 0);
	}
}
