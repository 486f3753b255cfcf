/*
 * Closes the UpsZhuanTaskActivity it was built with when the attached view, here the header back
 * button, is clicked.
 */
package com.daldarix.upsdk.ui;

import android.view.View;

/**
 * "返回"按钮关闭当前界面
 *
 */
class ZhuanCloseListener implements View.OnClickListener {
    
    final UpsZhuanTaskActivity activity;

    ZhuanCloseListener(UpsZhuanTaskActivity upsZhuanTaskActivity) {
        activity = upsZhuanTaskActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
