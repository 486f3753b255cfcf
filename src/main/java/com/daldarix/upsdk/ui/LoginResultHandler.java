package com.daldarix.upsdk.ui;

import android.app.Dialog;

import org.json.JSONObject;

/**
 * 登录结果：成功后以新账号重新载入主界面
 *
 */
class LoginResultHandler extends ServerResultHandler {

    LoginResultHandler(UpsLoginActivity activity) {
        super(activity);
    }

    @Override
    Dialog dialog() {
        return ((UpsLoginActivity) activity).dialog;
    }

    @Override
    void onSucceed(JSONObject json) {
        reloadHome();
    }
}
