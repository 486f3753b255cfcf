package com.daldarix.upsdk.utils.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.daldarix.upsdk.R;

import java.util.ArrayList;

/**
 * 自动轮播的广告图（布局ad_cycle_view）：每页的图片由BannerListener.loadBannerImage加载，
 * 点击回调BannerListener.onBannerClick，底部圆点标示当前页，每隔CYCLE_DELAY毫秒切到下一页
 */
public class ImageCycleView extends LinearLayout {

	private static final long CYCLE_DELAY = 3000;

	private ViewPager pager;
	private ViewGroup dotGroup;
	private ImageView[] dots;
	private final ArrayList<ImageView> pages = new ArrayList<ImageView>();
	private BannerListener listener;

	private final Runnable cycleTask = new Runnable() {
		@Override
		public void run() {
			if (pages.size() > 1) {
				pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.size());
				postDelayed(this, CYCLE_DELAY);
			}
		}
	};

	public ImageCycleView(Context context) {
		this(context, null);
	}

	public ImageCycleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.ad_cycle_view, this);
		pager = (ViewPager) findViewById(R.id.adv_pager);
		dotGroup = (ViewGroup) findViewById(R.id.viewGroup);
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectDot(position);
			}
		});
	}

	/**
	 * 设置轮播图片的地址，开始轮播
	 */
	public void setImageUrls(ArrayList<String> imageUrls, BannerListener bannerListener) {
		this.listener = bannerListener;
		removeCallbacks(cycleTask);
		pages.clear();
		dotGroup.removeAllViews();
		dots = new ImageView[imageUrls.size()];
		for (int i = 0; i < imageUrls.size(); i++) {
			ImageView page = new ImageView(getContext());
			page.setScaleType(ImageView.ScaleType.FIT_XY);
			page.setOnClickListener(new PageClickListener(i));
			listener.loadBannerImage(imageUrls.get(i), page);
			pages.add(page);

			ImageView dot = new ImageView(getContext());
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			lp.leftMargin = lp.rightMargin = 5;
			dot.setLayoutParams(lp);
			dots[i] = dot;
			dotGroup.addView(dot);
		}
		pager.setAdapter(new CyclePagerAdapter());
		selectDot(0);
		postDelayed(cycleTask, CYCLE_DELAY);
	}

	private void selectDot(int position) {
		for (int i = 0; i < dots.length; i++) {
			dots[i].setImageResource(i == position ? R.drawable.banner_dian_focus : R.drawable.banner_dian_blur);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(cycleTask);
		super.onDetachedFromWindow();
	}

	private class PageClickListener implements View.OnClickListener {
		private final int position;

		PageClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			listener.onBannerClick(position, v);
		}
	}

	private class CyclePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View page = pages.get(position);
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
