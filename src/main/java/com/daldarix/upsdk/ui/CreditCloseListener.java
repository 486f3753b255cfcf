/*
 * Closes the CreditActivity it was built with whenever the view it is attached to is clicked.
 */
package com.daldarix.upsdk.ui;

import android.view.View;

/**
 * "返回"按钮关闭当前界面
 *
 */
class CreditCloseListener implements View.OnClickListener {
    
    final CreditActivity activity;

    CreditCloseListener(CreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
    
}
