package com.daldarix.upsdk.net.image;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.daldarix.upsdk.net.TaskExecutor;
import com.daldarix.upsdk.net.http.HttpTask;
import com.daldarix.upsdk.utils.cache.PrefUtils;
import com.daldarix.upsdk.utils.device.DeviceInfo;
import com.daldarix.upsdk.utils.device.InstallationId;
import com.daldarix.upsdk.utils.device.Md5Utils;

import java.util.HashMap;

public class HomeRequestTask implements Runnable {
	private Context context;
	private Handler handler;

	public HomeRequestTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	@Override
	public void run() {
		Looper.prepare();
		HashMap<String, String> prameter = new HashMap<String, String>();

		String appid =PrefUtils.getString(context, "ups_appid", "");
		String appvc = String.valueOf(PrefUtils.getInt(context, "ups_app_vc", 0));
		String acid= Md5Utils.md5Hex(appid+InstallationId.getInstallationId());
		prameter.put("appvc", appvc);
		prameter.put("acid", acid);
		prameter.put("appid", appid);

		prameter.put("va", DeviceInfo.getVa(context));
		prameter.put("vb", DeviceInfo.getVb(context));
		prameter.put("vc", DeviceInfo.getVc(context));
		prameter.put("vd", DeviceInfo.getVd());
		prameter.put("ve", DeviceInfo.getVe());
		HttpTask httpTask = new HttpTask(context,
				"http://api.service.example/user/home", prameter,
				handler);
		// 启动任务
		TaskExecutor.getInstance(context).execute(httpTask);
		// 结果交给外部的 handler，本线程的 Looper 无需等待
		Looper.myLooper().quit();
		Looper.loop();
	}

}
