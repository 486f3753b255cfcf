package com.daldarix.upsdk.ui;

import android.view.View;

import com.daldarix.upsdk.R;

/**
 * 切换账号提示："暂不切换"关闭界面，"我要切换"继续登录
 *
 */
class LoginDismissListener implements View.OnClickListener {

    final UpsLoginActivity activity;

    LoginDismissListener(UpsLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.bindDialog.dismiss();
        if (v.getId() == R.id.btn_dialog_cancel) {
            activity.finish();
        }
    }
}
