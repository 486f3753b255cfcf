package com.daldarix.upsdk.tasks;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.daldarix.upsdk.HomeScreens;
import com.daldarix.upsdk.utils.ActivityStyler;
import com.daldarix.upsdk.utils.cache.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.DianRuBackend;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class UPSTaskServiceTest {

    @Test
    public void startInitialisesTheSdksWithTheUser() {
        StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        ActivityStyler.load(app);
        PrefUtils.saveString(app, "ups_user_id", "10001", -1L);

        Robolectric.buildService(UPSTaskService.class).create().startCommand(0, 1);

        SharedPreferences rice = app.getSharedPreferences("rice_sdk", Context.MODE_PRIVATE);
        assertEquals("10001", rice.getString("user_id", null));
        assertEquals("um_ppid_placeholder", rice.getString("app_id", null));
        HomeScreens.await("the DianRu config request", () -> DianRuBackend.lastRequest("/config") != null);
        assertEquals("10001", DianRuBackend.lastRequest("/config").get("user_id"));
        assertEquals("dr_ppid_placeholder", DianRuBackend.lastRequest("/config").get("app_id"));
    }
}
