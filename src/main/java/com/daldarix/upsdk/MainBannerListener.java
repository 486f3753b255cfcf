/*
 * Banner callback for the main activity. A click opens the in-app browser for the tapped banner
 * item, and each image load runs as its own background BitmapFetchTask for the given image view.
 * openBanner is static and needs only a Context and the item list, so click handling does not
 * depend on this listener instance.
 */
package com.daldarix.upsdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.daldarix.upsdk.model.MenuItem;
import com.daldarix.upsdk.net.image.BitmapFetchTask;
import com.daldarix.upsdk.ui.UpsBrowserActivity;
import com.daldarix.upsdk.utils.view.BannerListener;

import java.util.ArrayList;

class MainBannerListener implements BannerListener {
    final UpsMainActivity activity;

    MainBannerListener(UpsMainActivity upsmainactivity)
    {
        activity = upsmainactivity;
    }

    @Override
    public void onBannerClick(int position, View view)
    {
        openBanner(activity, activity.bannerItems, position);
    }

    // 首页与 UpsZhuanFragment 共用：打开点中的 Banner
    static void openBanner(Context context, ArrayList bannerItems, int position)
    {
        // A null or empty list does nothing; otherwise position must index into the list, and a
        // position past its end throws IndexOutOfBoundsException.
        if(bannerItems != null && !bannerItems.isEmpty())
        {
            MenuItem menuitem = (MenuItem)bannerItems.get(position);
            // Items with an empty extra are ignored; otherwise extra becomes the page address and
            // desc the page title.
            if(!TextUtils.isEmpty(menuitem.getExtra()))
            {
                Intent intent = new Intent(context, UpsBrowserActivity.class);
                intent.putExtra("title", menuitem.getDesc());
                intent.putExtra("url", menuitem.getExtra());
                context.startActivity(intent);
            }
        }
    }

    @Override
    public void loadBannerImage(String imageUrl, ImageView imageview)
    {
        (new BitmapFetchTask(imageUrl, imageview)).execute(new Void[0]);
    }
}
