package com.daldarix.upsdk.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.daldarix.upsdk.R;
import com.daldarix.upsdk.UpsMainActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录结果：成功后以新账号重新载入主界面
 *
 */
class LoginResultHandler extends Handler {

    final UpsLoginActivity activity;

    LoginResultHandler(UpsLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.dialog != null) {
            activity.dialog.dismiss();
        }
        if (msg.what != 200) {
            Toast.makeText(activity, activity.getString(R.string.ups_net_check_network), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject json = new JSONObject(msg.obj.toString());
            if (json.optInt("code") == 0) {
                Toast.makeText(activity, activity.getString(R.string.ups_login_succeed), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(activity, UpsMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("ups_main_type", 3001);
                activity.startActivity(intent);
                activity.finish();
            } else {
                JSONObject err = json.optJSONObject("err");
                Toast.makeText(activity, err == null ? activity.getString(R.string.ups_net_data_exception) : err.optString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Toast.makeText(activity, activity.getString(R.string.ups_net_data_exception), Toast.LENGTH_SHORT).show();
        }
    }
}
