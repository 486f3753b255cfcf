package com.daldarix.upsdk.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldarix.upsdk.R;

/**
 * 下拉刷新容器：第一个子视图是刷新头（ups_include_pull_head），其后是可滚动的内容。
 * 内容滚动到顶部时继续下拉，刷新头随手指露出；松手时若已拉出整个刷新头则开始刷新并回调RefreshListener.onRefresh()，
 * 刷新完成后调用finishRefresh()收起刷新头。
 */
public class PullScrollView extends LinearLayout {

	/** 手指移动距离与刷新头露出距离之比 */
	private static final float PULL_RATIO = 2f;

	private View headerView;
	private View contentView;
	private int headerHeight;
	private float lastY;
	private float downY;
	private boolean pulling;
	private boolean refreshing;
	private final int touchSlop;
	private RefreshListener refreshListener;

	public PullScrollView(Context context) {
		this(context, null);
	}

	public PullScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (getChildCount() > 1) {
			headerView = getChildAt(0);
			contentView = getChildAt(1);
			measureHeader();
			setHeaderTop(-headerHeight);
		}
	}

	private void measureHeader() {
		ViewGroup.LayoutParams lp = headerView.getLayoutParams();
		int heightSpec = lp != null && lp.height > 0
				? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		headerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightSpec);
		headerHeight = headerView.getMeasuredHeight();
	}

	private void setHeaderTop(int top) {
		setPadding(getPaddingLeft(), top, getPaddingRight(), getPaddingBottom());
	}

	private void setHint(int resId) {
		View hint = headerView.findViewById(R.id.header_hint_text);
		if (hint instanceof TextView) {
			((TextView) hint).setText(resId);
		}
	}

	public void setOnRefreshListener(RefreshListener listener) {
		this.refreshListener = listener;
	}

	/**
	 * 刷新完成，收起刷新头
	 */
	public void finishRefresh() {
		refreshing = false;
		if (headerView != null) {
			setHeaderTop(-headerHeight);
			setHint(R.string.ups_hh_refresh_normal);
		}
	}

	private boolean contentAtTop() {
		return !contentView.canScrollVertically(-1);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (headerView == null || refreshing) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			lastY = downY;
			pulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (ev.getY() - downY > touchSlop && contentAtTop()) {
				pulling = true;
				lastY = ev.getY();
			}
			break;
		}
		return pulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (headerView == null || refreshing) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			lastY = downY;
			return true;
		case MotionEvent.ACTION_MOVE:
			pulling = true;
			int top = getPaddingTop() + (int) ((ev.getY() - lastY) / PULL_RATIO);
			lastY = ev.getY();
			setHeaderTop(Math.max(-headerHeight, top));
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			pulling = false;
			if (getPaddingTop() >= 0) {
				refreshing = true;
				setHeaderTop(0);
				setHint(R.string.ups_hh_refresh_loading);
				if (refreshListener != null) {
					refreshListener.onRefresh();
				}
			} else {
				setHeaderTop(-headerHeight);
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}
}
