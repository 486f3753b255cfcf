/*
 * Gives the tab layout a title-only tab entry for the task screen.
 */
package com.daldarix.upsdk.ui;

import com.daldarix.upsdk.utils.tablayout.TabEntity;

class ZhuanTabItem implements TabEntity {
    
    private String tabTitle;
    
    final UpsZhuanTaskActivity activity;
    
    public ZhuanTabItem(UpsZhuanTaskActivity upsZhuanTaskActivity, String title) {
        activity = upsZhuanTaskActivity;
        tabTitle = title;
    }

    @Override
    public String getTabTitle() {
        // A null title is replaced by an empty string and stored, so later calls return it
        // directly.
        if (tabTitle == null) {
            tabTitle = "";
        }
        return tabTitle;
    }

    @Override
    public int getTabSelectedIcon() {
        // 0 is not a valid resource id, so no selected or unselected icon is supplied.
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
