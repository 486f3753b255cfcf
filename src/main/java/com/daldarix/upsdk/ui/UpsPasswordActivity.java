/*
 * Builds the password change screen. It shows a titled layout, keeps references to the phone,
 * captcha and new password fields and to the captcha button, and wires back, captcha and submit
 * listeners that each receive this activity. Both handlers are created with this activity before
 * onCreate runs.
 */
package com.daldarix.upsdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.daldarix.upsdk.R;
import com.daldarix.upsdk.utils.ActivityStyler;
import com.daldarix.upsdk.utils.CaptchaCountdown;

/**
 * 修改密码界面
 *
 */
public class UpsPasswordActivity extends Activity {

	PasswordResultHandler passwordHandler;
	
	CaptchaCountdown captchaCountdown;
	PasswordCaptchaHandler captchaHandler = new PasswordCaptchaHandler(this);
	
	EditText phoneEdit;
	EditText captchaEdit;
	TextView captchaButton;
	EditText newPasswordEdit;
	Dialog progressDialog;

    public UpsPasswordActivity() {
        // Created in the constructor, just as captchaHandler is created at its field, so both
        // exist before onCreate attaches any listener.
        passwordHandler = new PasswordResultHandler(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ups_activity_password);

        ActivityStyler.applyTitleBar(this, R.color.ups_title);

        TextView titleView = (TextView) findViewById(R.id.ups_tv_head_title);
        titleView.setText(this.getString(R.string.ups_title_password));
        findViewById(R.id.ups_tv_head_back).setOnClickListener(new PasswordCloseListener(this));
        // Views are looked up only after setContentView; before it, findViewById returns null.
        phoneEdit = (EditText) findViewById(R.id.ups_et_password_phone);
        captchaEdit = (EditText) findViewById(R.id.ups_et_password_captchas);
        newPasswordEdit = (EditText) findViewById(R.id.ups_et_password_newpass);
        captchaButton = (TextView) findViewById(R.id.ups_tv_password_capthas);
		captchaButton.setOnClickListener(new PasswordCaptchaListener(this));
        findViewById(R.id.ups_btn_password_login).setOnClickListener(new PasswordSubmitListener(this));
    }
}
