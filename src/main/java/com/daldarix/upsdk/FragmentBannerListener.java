package com.daldarix.upsdk;

import android.view.View;
import android.widget.ImageView;

import com.daldarix.upsdk.net.image.BitmapFetchTask;
import com.daldarix.upsdk.utils.view.BannerListener;

class FragmentBannerListener implements BannerListener {
    final UpsZhuanFragment fragment;

    FragmentBannerListener(UpsZhuanFragment upszhuanfragment)
    {
        fragment = upszhuanfragment;
    }

    @Override
    public void onBannerClick(int position, View view)
    {
        MainBannerListener.openBanner(fragment.activity, fragment.bannerItems, position);
    }

    @Override
    public void loadBannerImage(String imageUrl, ImageView imageview)
    {
        (new BitmapFetchTask(imageUrl, imageview)).execute(new Void[0]);
    }
}
