package com.daldarix.upsdk.utils.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PullScrollViewTest {

	private int refreshCount;

	private PullScrollView newPullView() {
		Context context = RuntimeEnvironment.getApplication();
		PullScrollView pull = new PullScrollView(context);
		pull.addView(new View(context), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 60));
		ScrollView content = new ScrollView(context);
		TextView text = new TextView(context);
		text.setText("content");
		content.addView(text, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2000));
		pull.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 800));
		pull.onFinishInflate();
		pull.setOnRefreshListener(new RefreshListener() {
			@Override
			public void onRefresh() {
				refreshCount++;
			}
		});
		pull.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		pull.layout(0, 0, 480, 800);
		return pull;
	}

	private static void drag(View view, float... ys) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
		for (int i = 1; i < ys.length; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, ys[i], 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + ys.length * 10, MotionEvent.ACTION_UP, 100, ys[ys.length - 1], 0));
	}

	@Test
	public void refreshesOnlyAfterPullingOutTheWholeHeader() {
		PullScrollView pull = newPullView();
		assertEquals(-60, pull.getPaddingTop());

		drag(pull, 100, 130, 160, 190);
		assertEquals(0, refreshCount);
		assertEquals(-60, pull.getPaddingTop());

		drag(pull, 100, 140, 200, 300, 400);
		assertEquals(1, refreshCount);
		assertEquals(0, pull.getPaddingTop());

		// while refreshing a second pull starts nothing; finishRefresh hides the header again
		drag(pull, 100, 300, 500);
		assertEquals(1, refreshCount);
		pull.finishRefresh();
		assertEquals(-60, pull.getPaddingTop());
	}
}
