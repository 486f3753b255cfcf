/*
 * Sets up a login screen whose back, forgot-password, one-key register and submit actions each go
 * to a listener that is given this activity. When the stored bind flag equals 0, a confirm dialog
 * is shown right away. A missing flag reads as -1 and shows nothing.
 */
package com.daldarix.upsdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.daldarix.upsdk.R;
import com.daldarix.upsdk.utils.ActivityStyler;
import com.daldarix.upsdk.utils.cache.PrefUtils;
import com.daldarix.upsdk.utils.view.ConfirmDialog;

public class UpsLoginActivity extends Activity {
    EditText phoneInput;
    EditText passwordInput;
    Dialog dialog;
    /**
     * Created only when the bind-flag check passes, so it may stay null.
     */
    ConfirmDialog bindDialog;

    /**
     * Created with the activity as a field initializer, before onCreate runs.
     */
    LoginResultHandler loginHandler = new LoginResultHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ups_activity_login);
        ActivityStyler.applyTitleColor(this, R.color.ups_title);
        TextView titleView = (TextView) findViewById(R.id.ups_tv_head_title);
        titleView.setText(getString(R.string.ups_title_login));

        findViewById(R.id.ups_tv_head_back).setOnClickListener(new LoginCloseListener(this));

        phoneInput = (EditText) findViewById(R.id.ups_et_login_phone);
        passwordInput = (EditText) findViewById(R.id.ups_et_login_password);
        findViewById(R.id.ups_tv_login_forget).setOnClickListener(new LoginPasswordListener(this));

        findViewById(R.id.ups_tv_login_onekey_register).setOnClickListener(new LoginHelpListener(this));

        findViewById(R.id.ups_btn_login_login).setOnClickListener(new LoginSubmitListener(this));

        //初始化弹窗
        if (PrefUtils.getInt(this, "user_binded", -1) == 0) {
            bindDialog = new ConfirmDialog(this, new LoginDismissListener(this), R.style.ups_exit_dialog, getString(R.string.ups_dialog_login_body), "暂不切换", "我要切换");
            bindDialog.show();
        }

    }

}
