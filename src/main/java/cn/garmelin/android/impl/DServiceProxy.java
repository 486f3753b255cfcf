package cn.garmelin.android.impl;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;

import cn.garmelin.android.PluginLoader;
import cn.garmelin.android.interfaces.DServiceInterface;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public class DServiceProxy implements DServiceInterface {

    private DServiceInterface delegate;
    private Context context;

    public DServiceProxy(Context context) {
        this.context = context;
        loadDelegate();
    }

    private void loadDelegate() {
        DServiceInterface impl = (DServiceInterface) PluginLoader
                .getInstance(context).loadClass("cn.dm.android.DMService");
        if (impl != null) {
            delegate = impl;
        }
    }

    @Override
    public IBinder onBind(Service service, Intent intent) {
        IBinder result = null;
        if (delegate != null) {
            result = delegate.onBind(service, intent);
        } else {
            loadDelegate();
        }
        return result;
    }

    @Override
    public int onStartCommand(Service service, Intent intent, int flags, int startId) {
        int result = Service.START_STICKY;
        if (delegate != null) {
            result = delegate.onStartCommand(service, intent, flags, startId);
        } else {
            loadDelegate();
        }
        return result;
    }

    @Override
    public void onDestroy(Service service) {
        if (delegate != null) {
            delegate.onDestroy(service);
        } else {
            loadDelegate();
        }
    }

    @Override
    public void onCreate(Service service) {
        if (delegate != null) {
            delegate.onCreate(service);
        } else {
            loadDelegate();
        }
    }

    @Override
    public void onConfigurationChanged(Service service, Configuration newConfig) {
        if (delegate != null) {
            delegate.onConfigurationChanged(service, newConfig);
        } else {
            loadDelegate();
        }
    }

    @Override
    public void onLowMemory(Service service) {
        if (delegate != null) {
            delegate.onLowMemory(service);
        } else {
            loadDelegate();
        }
    }

    @Override
    public void onTrimMemory(Service service, int level) {
        if (delegate != null) {
            delegate.onTrimMemory(service, level);
        } else {
            loadDelegate();
        }
    }

    @Override
    public void onTaskRemoved(Service service, Intent rootIntent) {
        if (delegate != null) {
            delegate.onTaskRemoved(service, rootIntent);
        } else {
            loadDelegate();
        }
    }

    @Override
    public void dump(Service service, FileDescriptor fd, PrintWriter writer, String[] args) {
        if (delegate != null) {
            delegate.dump(service, fd, writer, args);
        } else {
            loadDelegate();
        }
    }
}
