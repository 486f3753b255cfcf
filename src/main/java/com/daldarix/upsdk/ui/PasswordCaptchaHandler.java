package com.daldarix.upsdk.ui;

import android.app.Dialog;

import com.daldarix.upsdk.utils.CaptchaCountdown;

import org.json.JSONObject;

/**
 * 验证码已发送时开始倒计时
 *
 */
class PasswordCaptchaHandler extends ServerResultHandler {

    PasswordCaptchaHandler(UpsPasswordActivity activity) {
        super(activity);
    }

    @Override
    Dialog dialog() {
        return ((UpsPasswordActivity) activity).progressDialog;
    }

    @Override
    void onSucceed(JSONObject json) {
        UpsPasswordActivity activity = (UpsPasswordActivity) this.activity;
        activity.captchaCountdown = new CaptchaCountdown(60000, 1000, activity.captchaButton);
        activity.captchaCountdown.start();
    }
}
