package com.daldarix.upsdk.net.image;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.daldarix.upsdk.net.TaskExecutor;
import com.daldarix.upsdk.net.http.HttpTask;
import com.daldarix.upsdk.utils.cache.PrefUtils;
import com.daldarix.upsdk.utils.device.DeviceInfo;

import java.util.HashMap;

public class FulfillTask implements Runnable {
	private Context context;

	public FulfillTask(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		Looper.prepare();
		HashMap<String, String> prameter = new HashMap<String, String>();
		prameter.put("appid",  PrefUtils.getString(context, "ups_appid", ""));
		prameter.put("exid",  PrefUtils.getString(context, "ups_exid", ""));
		prameter.put("uic",  PrefUtils.getString(context, "uic", ""));
		prameter.put("cno",  PrefUtils.getString(context, "cno", ""));

		prameter.put("va", DeviceInfo.getVa(context));
		prameter.put("vb", DeviceInfo.getVb(context));
		prameter.put("vc", DeviceInfo.getVc(context));
		prameter.put("vd", DeviceInfo.getVd());
		prameter.put("ve", DeviceInfo.getVe());
		HttpTask httpTask = new HttpTask(context,
				"http://api.service.example/user/fullfill", prameter,
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						Looper.myLooper().quit();
					}
				});
		// 启动任务
		TaskExecutor.getInstance(context).execute(httpTask);
		Looper.loop();
	}

}
