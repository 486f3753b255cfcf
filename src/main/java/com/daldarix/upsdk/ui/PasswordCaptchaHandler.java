package com.daldarix.upsdk.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.daldarix.upsdk.R;
import com.daldarix.upsdk.utils.CaptchaCountdown;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证码已发送时开始倒计时
 *
 */
class PasswordCaptchaHandler extends Handler {

    final UpsPasswordActivity activity;

    PasswordCaptchaHandler(UpsPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        if (msg.what != 200) {
            Toast.makeText(activity, activity.getString(R.string.ups_net_check_network), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject json = new JSONObject(msg.obj.toString());
            if (json.optInt("code") == 0) {
                activity.resultCallback = new CaptchaCountdown(60000, 1000, activity.captchaButton);
                activity.resultCallback.start();
            } else {
                JSONObject err = json.optJSONObject("err");
                Toast.makeText(activity, err == null ? activity.getString(R.string.ups_net_data_exception) : err.optString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Toast.makeText(activity, activity.getString(R.string.ups_net_data_exception), Toast.LENGTH_SHORT).show();
        }
    }
}
