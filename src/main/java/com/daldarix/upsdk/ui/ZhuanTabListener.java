/*
 * Keeps the view pager in step with the tab strip when a tab is tapped; tapping the current tab
 * again does nothing.
 */
package com.daldarix.upsdk.ui;

import com.daldarix.upsdk.utils.tablayout.TabSelectListener;

/**
 * 标签切换监听器，同步切换页面
 *
 */
class ZhuanTabListener implements TabSelectListener {
    
    final UpsZhuanTaskActivity activity;
    
    ZhuanTabListener(UpsZhuanTaskActivity upsZhuanTaskActivity) {
        activity = upsZhuanTaskActivity;
    }

    @Override
    public void onTabReselect(int position) {
        
    }

    @Override
    public void onTabSelect(int position) {
        activity.tabLayout.setCurrentTab(position);
        // Moving the pager also fires onPageSelected, which sets the same tab again with no
        // further effect.
        activity.viewPager.setCurrentItem(position);
    }

}
