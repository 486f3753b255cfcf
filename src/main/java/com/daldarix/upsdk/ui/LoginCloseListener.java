package com.daldarix.upsdk.ui;

import android.view.View;

/**
 * "返回"按钮关闭当前界面
 *
 */
class LoginCloseListener implements View.OnClickListener {

    final UpsLoginActivity activity;

    LoginCloseListener(UpsLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
