/*
 * Runnable that posts the stored user id to the probe endpoint. A ProbeHandler created once in the
 * constructor receives each HTTP result. The same instance is run again for every poll.
 */
package com.daldarix.upsdk.net.probe;

import android.content.Context;

import com.daldarix.upsdk.net.http.HttpClient;
import com.daldarix.upsdk.utils.cache.PrefUtils;

import java.util.HashMap;

/**
 * 网络请求
 */
public class ProbeRequest implements Runnable {

    private ProbeHandler handler;
    ProbeCallback callback;
    private Context context;

    public ProbeRequest(Context context, ProbeCallback callback) {
        this.callback = callback;
        this.context = context;
        handler = new ProbeHandler(this);
    }

    @Override
    public void run() {
        // Exceptions from the post are dropped, so no callback runs for that attempt.
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            String userId = PrefUtils.get(context, "ups_user_id", "");
            params.put("user_id", userId);
            HttpClient.post(context, "http://api.probe-service.example/probe", params, handler);
        } catch (Exception e) {

        }
    }
}
