package com.daldarix.upsdk.ui;

import android.view.View;
import android.widget.Toast;

import com.daldarix.upsdk.R;
import com.daldarix.upsdk.net.TaskExecutor;
import com.daldarix.upsdk.net.http.HttpTask;
import com.daldarix.upsdk.utils.view.DialogFactory;

import java.util.HashMap;

/**
 * 获取短信验证码
 *
 */
class PasswordCaptchaListener implements View.OnClickListener {

    final UpsPasswordActivity activity;

    PasswordCaptchaListener(UpsPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = activity.phoneEdit.getText().toString().trim();
        if (phone.length() == 0) {
            Toast.makeText(activity, activity.getString(R.string.ups_password_phone_empty), Toast.LENGTH_SHORT).show();
        } else if (!phone.matches("1\\d{10}")) {
            Toast.makeText(activity, activity.getString(R.string.ups_password_phone_right), Toast.LENGTH_SHORT).show();
        } else {
            activity.progressDialog = DialogFactory.createLoadingDialog(activity, activity.getString(R.string.ups_password_captching));
            activity.progressDialog.show();
            HashMap<String, String> params = new HashMap<>();
            params.put("phone", phone);
            TaskExecutor.getInstance(activity).execute(new HttpTask(activity, "http://api.service.example/user/captcha", params, activity.captchaHandler));
        }
    }
}
