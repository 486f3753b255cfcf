package com.daldarix.upsdk.utils.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.daldarix.upsdk.R;

/**
 * 下载按钮：STATE_NORMAL显示文字，STATE_DOWNLOADING显示"前缀+百分比"并按进度填充背景
 */
public class DownloadProgress extends TextView {

	public static final int STATE_NORMAL = 0;
	public static final int STATE_DOWNLOADING = 1;

	private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();
	private final int backgroundColor;
	private final int secondColor;
	private final int textColor;
	private final int textCoverColor;
	private float buttonRadius;
	private float progress;
	private int state = STATE_NORMAL;

	public DownloadProgress(Context context) {
		this(context, null);
	}

	public DownloadProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ups_download_progress);
		buttonRadius = ta.getDimension(R.styleable.ups_download_progress_ups_dpbtn_radius, 0);
		backgroundColor = ta.getColor(R.styleable.ups_download_progress_ups_dpbtn_backgroud_color, 0xff3385ff);
		secondColor = ta.getColor(R.styleable.ups_download_progress_ups_dpbtn_bg_second_color, 0xffe8e8e8);
		textColor = ta.getColor(R.styleable.ups_download_progress_ups_dpbtn_text_color, 0xffffffff);
		textCoverColor = ta.getColor(R.styleable.ups_download_progress_ups_dpbtn_text_covercolor, 0xff333333);
		ta.recycle();
		setGravity(Gravity.CENTER);
		setClickable(true);
		setTextColor(textColor);
	}

	/**
	 * 0: 普通按钮；1: 下载中显示进度
	 */
	public void setState(int state) {
		this.state = state;
		setTextColor(state == STATE_DOWNLOADING ? textCoverColor : textColor);
		invalidate();
	}

	public void setCurrentText(CharSequence text) {
		setText(text);
	}

	/**
	 * 显示"前缀+百分比"，percent为0~100
	 */
	public void setProgressText(String prefix, float percent) {
		progress = percent;
		setText(prefix + (int) percent + "%");
	}

	public void setButtonRadius(float radius) {
		this.buttonRadius = radius;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		rect.set(0, 0, getWidth(), getHeight());
		if (state == STATE_DOWNLOADING) {
			bgPaint.setColor(secondColor);
			canvas.drawRoundRect(rect, buttonRadius, buttonRadius, bgPaint);
			rect.right = getWidth() * progress / 100f;
			bgPaint.setColor(backgroundColor);
			canvas.drawRoundRect(rect, buttonRadius, buttonRadius, bgPaint);
		} else {
			bgPaint.setColor(backgroundColor);
			canvas.drawRoundRect(rect, buttonRadius, buttonRadius, bgPaint);
		}
		super.onDraw(canvas);
	}
}
