package com.daldarix.upsdk.utils.view;

import android.view.View;
import android.widget.ImageView;

/**
 * 轮播图回调：加载每一页的图片，点击某一页
 */
public interface BannerListener {

	void onBannerClick(int position, View view);

	void loadBannerImage(String imageUrl, ImageView imageView);
}
