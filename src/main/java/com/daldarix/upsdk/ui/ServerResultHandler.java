package com.daldarix.upsdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.daldarix.upsdk.R;
import com.daldarix.upsdk.UpsMainActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号请求的应答：关闭等待框，网络或数据错误时提示，成功时交给 onSucceed
 *
 */
abstract class ServerResultHandler extends Handler {

    final Activity activity;

    ServerResultHandler(Activity activity) {
        this.activity = activity;
    }

    abstract Dialog dialog();

    abstract void onSucceed(JSONObject json);

    @Override
    public void handleMessage(Message msg) {
        if (dialog() != null) {
            dialog().dismiss();
        }
        if (msg.what != 200) {
            Toast.makeText(activity, activity.getString(R.string.ups_net_check_network), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject json = new JSONObject(msg.obj.toString());
            if (json.optInt("code") == 0) {
                onSucceed(json);
            } else {
                JSONObject err = json.optJSONObject("err");
                Toast.makeText(activity, err == null ? activity.getString(R.string.ups_net_data_exception) : err.optString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Toast.makeText(activity, activity.getString(R.string.ups_net_data_exception), Toast.LENGTH_SHORT).show();
        }
    }

    /** 以当前账号重新载入主界面 */
    final void reloadHome() {
        Toast.makeText(activity, activity.getString(R.string.ups_login_succeed), Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(activity, UpsMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("ups_main_type", 3001);
        activity.startActivity(intent);
        activity.finish();
    }
}
