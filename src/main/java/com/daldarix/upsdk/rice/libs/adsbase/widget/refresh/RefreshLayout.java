package com.daldarix.upsdk.rice.libs.adsbase.widget.refresh;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 下拉刷新容器：内容在顶部时向下拉过 1/4 高度松手即刷新
 */
public class RefreshLayout extends FrameLayout {

	private final OnRefreshListener listener;
	private final RefreshCheck check;
	private float downY = -1;

	/**
	 * 判断内容是否已滚动到顶部
	 */
	public interface RefreshCheck {
		boolean isAtTop();
	}

	public RefreshLayout(Context context, OnRefreshListener listener, RefreshCheck check) {
		super(context);
		this.listener = listener;
		this.check = check;
	}

	public void startRefresh() {
		if (listener != null) {
			listener.onRefresh(this);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downY = check.isAtTop() ? event.getY() : -1;
				break;
			case MotionEvent.ACTION_MOVE:
				if (downY >= 0 && listener != null) {
					listener.onPull((int) event.getX(), (int) event.getY(), event.getY() - downY);
				}
				break;
			case MotionEvent.ACTION_UP:
				if (downY >= 0 && event.getY() - downY > getHeight() / 4) {
					startRefresh();
				}
				downY = -1;
				break;
			default:
				break;
		}
		return super.dispatchTouchEvent(event);
	}
}
