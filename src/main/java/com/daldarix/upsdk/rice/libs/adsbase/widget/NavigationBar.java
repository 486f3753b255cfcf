package com.daldarix.upsdk.rice.libs.adsbase.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 网页底部导航栏：后退、前进、刷新、关闭
 */
public class NavigationBar extends LinearLayout implements View.OnClickListener {

	private final NavigationListener listener;
	private final TextView back;
	private final TextView forward;
	private final TextView reload;
	private final TextView close;

	public NavigationBar(Context context, NavigationListener listener) {
		super(context);
		this.listener = listener;
		setOrientation(HORIZONTAL);
		setBackgroundColor(Color.parseColor("#f5f5f5"));
		back = addButton(context, "后退");
		forward = addButton(context, "前进");
		reload = addButton(context, "刷新");
		close = addButton(context, "关闭");
		setBackEnable(false);
		setForwardEnable(false);
	}

	private TextView addButton(Context context, String text) {
		TextView button = new TextView(context);
		button.setText(text);
		button.setGravity(Gravity.CENTER);
		int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
		button.setPadding(0, pad, 0, pad);
		button.setOnClickListener(this);
		addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		return button;
	}

	public void setBackEnable(boolean enable) {
		back.setEnabled(enable);
		back.setTextColor(enable ? Color.DKGRAY : Color.LTGRAY);
	}

	public void setForwardEnable(boolean enable) {
		forward.setEnabled(enable);
		forward.setTextColor(enable ? Color.DKGRAY : Color.LTGRAY);
	}

	@Override
	public void onClick(View v) {
		if (v == back) {
			listener.onBackClick();
		} else if (v == forward) {
			listener.onForwardClick();
		} else if (v == reload) {
			listener.onReloadClick();
		} else if (v == close) {
			listener.onCloseClick();
		}
	}
}
