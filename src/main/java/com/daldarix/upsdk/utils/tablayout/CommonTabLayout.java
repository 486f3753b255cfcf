package com.daldarix.upsdk.utils.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldarix.upsdk.R;

import java.util.ArrayList;

/**
 * 平分宽度的标签栏：每个标签由布局ups_tablayout_top生成（图标在上、标题在下），
 * 当前标签用选中颜色显示标题并在其下方画指示条，底部画一条分隔线
 */
public class CommonTabLayout extends FrameLayout {

	private final LinearLayout tabsContainer;
	private ArrayList<TabEntity> tabEntities = new ArrayList<TabEntity>();
	private int currentTab;
	private TabSelectListener listener;

	private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint underlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float indicatorHeight;
	private final float underlineHeight;
	private final int textSelectColor;
	private final int textUnselectColor;
	private final float textSize;
	private final boolean iconVisible;

	public CommonTabLayout(Context context) {
		this(context, null);
	}

	public CommonTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		tabsContainer = new LinearLayout(context);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		float density = context.getResources().getDisplayMetrics().density;
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonTabLayout);
		indicatorPaint.setColor(ta.getColor(R.styleable.CommonTabLayout_tl_indicator_color, 0xffffffff));
		indicatorHeight = ta.getDimension(R.styleable.CommonTabLayout_tl_indicator_height, 2 * density);
		underlinePaint.setColor(ta.getColor(R.styleable.CommonTabLayout_tl_underline_color, 0xffffffff));
		underlineHeight = ta.getDimension(R.styleable.CommonTabLayout_tl_underline_height, 0);
		textSelectColor = ta.getColor(R.styleable.CommonTabLayout_tl_textSelectColor, 0xffffffff);
		textUnselectColor = ta.getColor(R.styleable.CommonTabLayout_tl_textUnselectColor, 0xaaffffff);
		textSize = ta.getDimension(R.styleable.CommonTabLayout_tl_textsize, 13 * context.getResources().getDisplayMetrics().scaledDensity);
		iconVisible = ta.getBoolean(R.styleable.CommonTabLayout_tl_iconVisible, true);
		ta.recycle();
	}

	/**
	 * 设置标签数据并重建标签
	 */
	public void setTabData(ArrayList<TabEntity> tabEntities) {
		this.tabEntities = tabEntities;
		tabsContainer.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(getContext());
		for (int i = 0; i < tabEntities.size(); i++) {
			View tabView = inflater.inflate(R.layout.ups_tablayout_top, tabsContainer, false);
			TextView title = (TextView) tabView.findViewById(R.id.tv_tab_title);
			title.setText(tabEntities.get(i).getTabTitle());
			title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			tabView.findViewById(R.id.iv_tab_icon).setVisibility(iconVisible ? View.VISIBLE : View.GONE);
			tabView.setOnClickListener(new TabClickListener(i));
			tabsContainer.addView(tabView, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
		}
		updateTabSelection();
	}

	public void setOnTabSelectListener(TabSelectListener listener) {
		this.listener = listener;
	}

	/**
	 * 切换当前标签（不回调监听器）
	 */
	public void setCurrentTab(int currentTab) {
		this.currentTab = currentTab;
		updateTabSelection();
	}

	private void updateTabSelection() {
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			View tabView = tabsContainer.getChildAt(i);
			boolean selected = i == currentTab;
			((TextView) tabView.findViewById(R.id.tv_tab_title)).setTextColor(selected ? textSelectColor : textUnselectColor);
			TabEntity entity = tabEntities.get(i);
			((ImageView) tabView.findViewById(R.id.iv_tab_icon))
					.setImageResource(selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		if (underlineHeight > 0) {
			canvas.drawRect(0, height - underlineHeight, getWidth(), height, underlinePaint);
		}
		View tab = tabsContainer.getChildAt(currentTab);
		if (tab != null && indicatorHeight > 0) {
			canvas.drawRect(tab.getLeft(), height - indicatorHeight, tab.getRight(), height, indicatorPaint);
		}
	}

	private class TabClickListener implements View.OnClickListener {
		private final int position;

		TabClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			if (currentTab != position) {
				setCurrentTab(position);
				if (listener != null) {
					listener.onTabSelect(position);
				}
			} else if (listener != null) {
				listener.onTabReselect(position);
			}
		}
	}
}
