package com.daldarix.upsdk.ui;

import android.content.Intent;
import android.view.View;

/**
 * "忘记密码"打开修改密码界面
 *
 */
class LoginPasswordListener implements View.OnClickListener {

    final UpsLoginActivity activity;

    LoginPasswordListener(UpsLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, UpsPasswordActivity.class));
    }
}
