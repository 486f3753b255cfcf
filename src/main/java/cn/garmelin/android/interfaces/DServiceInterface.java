package cn.garmelin.android.interfaces;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * 插件服务 (cn.dm.android.DMService) 实现的接口
 */
public interface DServiceInterface {
	public IBinder onBind(Service service, Intent intent);
	public int onStartCommand(Service service, Intent intent, int flags, int startId);
	public void onDestroy(Service service);
	public void onCreate(Service service);
	public void onConfigurationChanged(Service service, Configuration newConfig);
	public void onLowMemory(Service service);
	public void onTrimMemory(Service service, int level);
	public void onTaskRemoved(Service service, Intent rootIntent);
	public void dump(Service service, FileDescriptor fd, PrintWriter writer, String[] args);
}
