package com.daldarix.upsdk.ui;

import android.view.View;

/**
 * "返回"按钮关闭当前界面
 *
 */
class PasswordCloseListener implements View.OnClickListener {

    final UpsPasswordActivity activity;

    PasswordCloseListener(UpsPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
