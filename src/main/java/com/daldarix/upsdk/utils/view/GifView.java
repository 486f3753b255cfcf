package com.daldarix.upsdk.utils.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.daldarix.upsdk.R;

/**
 * 播放GIF动画的视图：属性gif指定GIF资源，paused为true时停在当前帧
 */
public class GifView extends View {

	private Movie movie;
	private long movieStart;
	private int currentTime;
	private boolean paused;

	public GifView(Context context) {
		this(context, null);
	}

	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GifView);
		int gifId = ta.getResourceId(R.styleable.GifView_gif, 0);
		paused = ta.getBoolean(R.styleable.GifView_paused, false);
		ta.recycle();
		if (gifId != 0) {
			movie = Movie.decodeStream(getResources().openRawResource(gifId));
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (movie != null && movie.width() > 0) {
			setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec), resolveSize(movie.height(), heightMeasureSpec));
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (movie == null) {
			return;
		}
		if (!paused) {
			long now = SystemClock.uptimeMillis();
			if (movieStart == 0) {
				movieStart = now;
			}
			int duration = movie.duration() > 0 ? movie.duration() : 1000;
			currentTime = (int) ((now - movieStart) % duration);
		}
		movie.setTime(currentTime);
		movie.draw(canvas, (getWidth() - movie.width()) / 2f, (getHeight() - movie.height()) / 2f);
		if (!paused && getVisibility() == VISIBLE) {
			postInvalidateOnAnimation();
		}
	}
}
