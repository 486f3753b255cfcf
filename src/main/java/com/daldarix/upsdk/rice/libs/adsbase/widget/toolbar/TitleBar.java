package com.daldarix.upsdk.rice.libs.adsbase.widget.toolbar;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 广告页面顶部工具条：标题、积分（可点击）、菜单
 */
public class TitleBar extends LinearLayout {

	private int backgroundColor = Color.parseColor("#ff7f00");
	private final TextView titleView;
	private final LinearLayout pointLayout;
	private final TextView pointsView;
	private final TextView unitView;

	public TitleBar(Context context, ToolBarConfig config, final ToolBarActionListener listener, boolean showUnit) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		setPadding(pad, pad, pad, pad);
		setBackgroundColor(backgroundColor);

		titleView = new TextView(context);
		titleView.setTextColor(Color.WHITE);
		titleView.setTextSize(18);
		titleView.setSingleLine(true);
		titleView.setVisibility(config == null || config.showTitle ? VISIBLE : INVISIBLE);
		addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

		pointLayout = new LinearLayout(context);
		pointsView = new TextView(context);
		pointsView.setTextColor(Color.WHITE);
		unitView = new TextView(context);
		unitView.setTextColor(Color.WHITE);
		unitView.setVisibility(showUnit ? VISIBLE : GONE);
		pointLayout.addView(pointsView);
		pointLayout.addView(unitView);
		pointLayout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				listener.onPointsClick();
			}
		});
		addView(pointLayout);

		TextView menu = new TextView(context);
		menu.setText("\u22ee");
		menu.setTextColor(Color.WHITE);
		menu.setPadding(pad, 0, 0, 0);
		menu.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				listener.onMenuClick();
			}
		});
		addView(menu);
	}

	@Override
	public void setBackgroundColor(int color) {
		backgroundColor = color;
		super.setBackgroundColor(color);
	}

	public int getBackgroundColor() {
		return backgroundColor;
	}

	public void setTitle(CharSequence title) {
		titleView.setText(title);
	}

	public void setPoints(String points) {
		pointsView.setText(points);
	}

	public void setPointsUnit(CharSequence unit) {
		unitView.setText(unit);
	}

	public void setPointLayoutVisibility(int visibility) {
		pointLayout.setVisibility(visibility);
	}
}
