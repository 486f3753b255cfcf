package cn.garmelin.android;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;

import cn.garmelin.android.impl.DServiceProxy;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * 后台服务，逻辑由插件 (cn.dm.android.DMService) 实现
 */
public class DService extends Service {

	private DServiceProxy proxy;

	public static void start(Context context) {
		context.startService(new Intent(context, DService.class));
	}

	public static void stop(Context context) {
		context.stopService(new Intent(context, DService.class));
	}

	@Override
	public void onCreate() {
		super.onCreate();
		proxy = new DServiceProxy(this);
		proxy.onCreate(this);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return proxy.onBind(this, intent);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return proxy.onStartCommand(this, intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		proxy.onDestroy(this);
		super.onDestroy();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		proxy.onConfigurationChanged(this, newConfig);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		proxy.onLowMemory(this);
	}

	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		proxy.onTrimMemory(this, level);
	}

	@Override
	public void onTaskRemoved(Intent rootIntent) {
		super.onTaskRemoved(rootIntent);
		proxy.onTaskRemoved(this, rootIntent);
	}

	@Override
	protected void dump(FileDescriptor fd, PrintWriter writer, String[] args) {
		proxy.dump(this, fd, writer, args);
	}
}
