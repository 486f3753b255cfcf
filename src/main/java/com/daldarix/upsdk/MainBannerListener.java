package com.daldarix.upsdk;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.daldarix.upsdk.model.MenuItem;
import com.daldarix.upsdk.net.image.BitmapFetchTask;
import com.daldarix.upsdk.ui.UpsBrowserActivity;
import com.daldarix.upsdk.utils.view.BannerListener;

class MainBannerListener implements BannerListener {
    final UpsMainActivity activity;

    MainBannerListener(UpsMainActivity upsmainactivity)
    {
        activity = upsmainactivity;
    }

    @Override
    public void onBannerClick(int position, View view)
    {
        if(activity.bannerItems != null && !activity.bannerItems.isEmpty())
        {
            MenuItem menuitem = (MenuItem)activity.bannerItems.get(position);
            if(!TextUtils.isEmpty(menuitem.getExtra()))
            {
                Intent intent = new Intent(activity, UpsBrowserActivity.class);
                intent.putExtra("title", menuitem.getDesc());
                intent.putExtra("url", menuitem.getExtra());
                activity.startActivity(intent);
            }
        }
    }

    @Override
    public void loadBannerImage(String imageUrl, ImageView imageview)
    {
        (new BitmapFetchTask(imageUrl, imageview)).execute(new Void[0]);
    }
}
