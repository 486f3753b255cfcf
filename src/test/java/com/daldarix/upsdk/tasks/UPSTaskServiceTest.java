package com.daldarix.upsdk.tasks;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Environment;

import com.daldarix.upsdk.HomeScreens;
import com.daldarix.upsdk.rice.libs.adsbase.core.config.app.AppCredentials;
import com.daldarix.upsdk.utils.ActivityStyler;
import com.daldarix.upsdk.utils.cache.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import standin.DianRuBackend;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class UPSTaskServiceTest {

    @Test
    public void startInitialisesTheSdksWithTheUser() {
        StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ActivityStyler.load(app);
        PrefUtils.saveString(app, "ups_user_id", "10042", -1L);

        Robolectric.buildService(UPSTaskService.class).create().startCommand(0, 1);

        assertEquals("10042", AppCredentials.getUserId());
        assertEquals("um_ppid_placeholder", AppCredentials.getAppId());
        HomeScreens.await("the DianRu config request of the user", () -> DianRuBackend.lastRequest("/config") != null
                && "10042".equals(DianRuBackend.lastRequest("/config").get("user_id")));
        assertEquals("dr_ppid_placeholder", DianRuBackend.lastRequest("/config").get("app_id"));
    }
}
