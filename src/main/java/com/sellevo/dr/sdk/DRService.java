package com.sellevo.dr.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * SDK常驻后台服务
 */
public class DRService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
}
