/*
 * Serves the task screen's pages straight from the activity's fragments list and tabTitles array,
 * so both must have the same length and order.
 */
package com.daldarix.upsdk.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 用于载入界面内容
 *
 */
class ZhuanPagerAdapter extends FragmentPagerAdapter {
    
    final UpsZhuanTaskActivity activity;

    public ZhuanPagerAdapter(UpsZhuanTaskActivity upsZhuanTaskActivity, FragmentManager fragmentManager) {
        super(fragmentManager);
        activity = upsZhuanTaskActivity;
    }

    @Override
    public int getCount() {
        // Count comes from the live list, so it must be filled before the adapter is attached.
        return activity.fragments.size();
    }
    
    @Override
    public Fragment getItem(int position) {
        return (Fragment) activity.fragments.get(position);
    }
    
    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes tabTitles by page position; a page past its end would throw.
        return activity.tabTitles[position];
    }
}
