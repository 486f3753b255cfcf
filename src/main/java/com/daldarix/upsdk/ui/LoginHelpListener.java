package com.daldarix.upsdk.ui;

import android.content.Intent;
import android.view.View;

import com.daldarix.upsdk.R;

/**
 * "一键注册"打开帮助页面
 *
 */
class LoginHelpListener implements View.OnClickListener {

    final UpsLoginActivity activity;

    LoginHelpListener(UpsLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, UpsBrowserActivity.class);
        intent.putExtra("title", activity.getString(R.string.ups_title_question));
        intent.putExtra("url", "http://www.service.example/user/question");
        activity.startActivity(intent);
    }
}
