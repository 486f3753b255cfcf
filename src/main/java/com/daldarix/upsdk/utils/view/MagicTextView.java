package com.daldarix.upsdk.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.daldarix.upsdk.UpsMainActivity;
import com.daldarix.upsdk.UpsZhuanFragment;

import java.text.DecimalFormat;

/**
 * 数字滚动的TextView：setValue设定目标值，视图滚动到可见区域时从0递增显示到目标值
 */
public class MagicTextView extends TextView {

	private static final int STEPS = 50;
	private static final int FRAME_DELAY = 20;

	private final DecimalFormat format = new DecimalFormat("0.00");
	private double value;
	private double current;
	private double rate;
	private int locHeight;
	private boolean started;

	private final Runnable stepTask = new Runnable() {
		@Override
		public void run() {
			current += rate;
			if (!(rate > 0) || current >= value) {
				setText(format.format(value));
				return;
			}
			setText(format.format(current));
			postDelayed(this, FRAME_DELAY);
		}
	};

	public MagicTextView(Context context) {
		super(context);
	}

	public MagicTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MagicTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 设定目标值，下次进入可见区域时播放递增动画
	 */
	public void setValue(double value) {
		removeCallbacks(stepTask);
		this.value = value;
		this.current = 0;
		this.rate = value / STEPS;
		this.started = false;
	}

	/**
	 * 记录视图在窗口中的纵坐标
	 */
	public void setLocHeight(int locHeight) {
		this.locHeight = locHeight;
	}

	/**
	 * 滚动位置变化：视图进入可见区域（窗口高度内）时开始动画
	 */
	void onScrolled(int scrollY) {
		int windowHeight = UpsMainActivity.visibleHeight > 0 ? UpsMainActivity.visibleHeight : UpsZhuanFragment.displayHeight;
		if (!started && locHeight <= scrollY + windowHeight) {
			started = true;
			current = 0;
			post(stepTask);
		}
	}
}
