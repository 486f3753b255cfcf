package com.daldarix.upsdk.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.daldarix.upsdk.R;
import com.daldarix.upsdk.UpsMainActivity;

/**
 * 首页数据加载完成：关闭加载框，打开用户系统主界面
 */
public class LoadingHandler extends Handler {
	private Context context;
	private Dialog loadingDialog;

	public LoadingHandler(Context context, Dialog loadingDialog) {
		this.context = context;
		this.loadingDialog = loadingDialog;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 200:
			loadingDialog.dismiss();
			Intent intent = new Intent(context, UpsMainActivity.class);
			intent.putExtra("ups_main_type", 3000);
			intent.putExtra("home_json", msg.obj.toString());
			context.startActivity(intent);
			break;
		case 100:
			loadingDialog.dismiss();
			Toast.makeText(context, context.getString(R.string.ups_net_check_network), Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
