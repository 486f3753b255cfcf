package com.daldarix.upsdk.ui;

import android.view.View;
import android.widget.Toast;

import com.daldarix.upsdk.R;
import com.daldarix.upsdk.net.TaskExecutor;
import com.daldarix.upsdk.net.http.HttpTask;
import com.daldarix.upsdk.utils.view.DialogFactory;

import java.util.HashMap;

/**
 * 提交手机号和密码登录
 *
 */
class LoginSubmitListener implements View.OnClickListener {

    final UpsLoginActivity activity;

    LoginSubmitListener(UpsLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = activity.phoneInput.getText().toString().trim();
        String password = activity.passwordInput.getText().toString().trim();
        if (phone.length() == 0) {
            Toast.makeText(activity, activity.getString(R.string.ups_login_phone_empty), Toast.LENGTH_SHORT).show();
        } else if (!phone.matches("1\\d{10}")) {
            Toast.makeText(activity, activity.getString(R.string.ups_login_phone_right), Toast.LENGTH_SHORT).show();
        } else if (password.length() == 0) {
            Toast.makeText(activity, activity.getString(R.string.ups_password_pass_empty), Toast.LENGTH_SHORT).show();
        } else {
            activity.dialog = DialogFactory.createLoadingDialog(activity, activity.getString(R.string.ups_login_loading));
            activity.dialog.show();
            HashMap<String, String> params = new HashMap<>();
            params.put("phone", phone);
            params.put("password", password);
            TaskExecutor.getInstance(activity).execute(new HttpTask(activity, "http://api.service.example/user/login", params, activity.loginHandler));
        }
    }
}
