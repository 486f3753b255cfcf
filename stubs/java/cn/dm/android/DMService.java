/*
 * Stand-in for cn.dm.android.DMService, the service logic of the DOW plugin that the real SDK downloads and
 * PluginLoader loads by name; DService forwards its lifecycle here. It keeps the service running and does
 * nothing else.
 */
package cn.dm.android;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;
import android.util.Log;

import cn.garmelin.android.interfaces.DServiceInterface;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public class DMService implements DServiceInterface {

	@Override
	public IBinder onBind(Service service, Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Service service, Intent intent, int flags, int startId) {
		return Service.START_STICKY;
	}

	@Override
	public void onDestroy(Service service) {
	}

	@Override
	public void onCreate(Service service) {
		Log.v("DMService", "created");
	}

	@Override
	public void onConfigurationChanged(Service service, Configuration newConfig) {
	}

	@Override
	public void onLowMemory(Service service) {
	}

	@Override
	public void onTrimMemory(Service service, int level) {
	}

	@Override
	public void onTaskRemoved(Service service, Intent rootIntent) {
	}

	@Override
	public void dump(Service service, FileDescriptor fd, PrintWriter writer, String[] args) {
	}
}
