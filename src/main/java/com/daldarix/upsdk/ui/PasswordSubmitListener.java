package com.daldarix.upsdk.ui;

import android.view.View;
import android.widget.Toast;

import com.daldarix.upsdk.R;
import com.daldarix.upsdk.net.TaskExecutor;
import com.daldarix.upsdk.net.http.HttpTask;
import com.daldarix.upsdk.utils.view.DialogFactory;

import java.util.HashMap;

/**
 * 提交手机号、验证码和新密码
 *
 */
class PasswordSubmitListener implements View.OnClickListener {

    final UpsPasswordActivity activity;

    PasswordSubmitListener(UpsPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = activity.phoneEdit.getText().toString().trim();
        String captcha = activity.captchaEdit.getText().toString().trim();
        String password = activity.newPasswordEdit.getText().toString().trim();
        if (phone.length() == 0) {
            Toast.makeText(activity, activity.getString(R.string.ups_password_phone_empty), Toast.LENGTH_SHORT).show();
        } else if (!phone.matches("1\\d{10}")) {
            Toast.makeText(activity, activity.getString(R.string.ups_password_phone_right), Toast.LENGTH_SHORT).show();
        } else if (captcha.length() == 0) {
            Toast.makeText(activity, activity.getString(R.string.ups_password_captchas_empty), Toast.LENGTH_SHORT).show();
        } else if (password.length() == 0) {
            Toast.makeText(activity, activity.getString(R.string.ups_password_pass_empty), Toast.LENGTH_SHORT).show();
        } else {
            activity.progressDialog = DialogFactory.createLoadingDialog(activity, activity.getString(R.string.ups_password_logining));
            activity.progressDialog.show();
            HashMap<String, String> params = new HashMap<>();
            params.put("phone", phone);
            params.put("captcha", captcha);
            params.put("password", password);
            TaskExecutor.getInstance(activity).execute(new HttpTask(activity, "http://api.service.example/user/password", params, activity.passwordHandler));
        }
    }
}
