package com.daldarix.upsdk.ui;

import android.app.Dialog;

import org.json.JSONObject;

/**
 * 修改密码结果：成功后以该账号重新载入主界面
 *
 */
class PasswordResultHandler extends ServerResultHandler {

    PasswordResultHandler(UpsPasswordActivity activity) {
        super(activity);
    }

    @Override
    Dialog dialog() {
        return ((UpsPasswordActivity) activity).progressDialog;
    }

    @Override
    void onSucceed(JSONObject json) {
        reloadHome();
    }
}
