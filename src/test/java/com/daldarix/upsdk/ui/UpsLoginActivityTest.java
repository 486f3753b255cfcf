package com.daldarix.upsdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.daldarix.upsdk.HomeScreens;
import com.daldarix.upsdk.R;
import com.daldarix.upsdk.UpsMainActivity;
import com.daldarix.upsdk.utils.ActivityStyler;
import com.daldarix.upsdk.utils.cache.PrefUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import standin.UpsTaskBackend;

@RunWith(RobolectricTestRunner.class)
public class UpsLoginActivityTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static Intent awaitHome(android.app.Activity activity) {
        HomeScreens.await("the home screen to be started", () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void passwordThenLoginSubmitToServer() {
        ActivityStyler.load(RuntimeEnvironment.getApplication());
        String phone = "13800138000";

        UpsPasswordActivity password = Robolectric.buildActivity(UpsPasswordActivity.class).setup().get();
        type(password, R.id.ups_et_password_phone, phone);
        password.findViewById(R.id.ups_tv_password_capthas).performClick();
        HomeScreens.await("the captcha to be sent", () -> UpsTaskBackend.sentCaptcha(phone) != null);
        shadowOf(Looper.getMainLooper()).idle();
        type(password, R.id.ups_et_password_captchas, UpsTaskBackend.sentCaptcha(phone));
        type(password, R.id.ups_et_password_newpass, "secret1");
        password.findViewById(R.id.ups_btn_password_login).performClick();
        Intent home = awaitHome(password);
        assertEquals(UpsMainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(3001, home.getIntExtra("ups_main_type", 0));
        String userId = UpsTaskBackend.phoneUser(phone);
        assertNotNull(userId);

        UpsLoginActivity login = Robolectric.buildActivity(UpsLoginActivity.class).setup().get();
        type(login, R.id.ups_et_login_phone, phone);
        type(login, R.id.ups_et_login_password, "wrong");
        login.findViewById(R.id.ups_btn_login_login).performClick();
        HomeScreens.await("the refusal", () -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        type(login, R.id.ups_et_login_password, "secret1");
        login.findViewById(R.id.ups_btn_login_login).performClick();
        assertEquals(3001, awaitHome(login).getIntExtra("ups_main_type", 0));
        assertEquals("ups_session=s" + userId, PrefUtils.getString(login, "cookie", ""));
    }

    @Test
    public void unboundUserIsAskedBeforeSwitchingAccount() {
        PrefUtils.saveInt(RuntimeEnvironment.getApplication(), "user_binded", 0, -1L);
        UpsLoginActivity login = Robolectric.buildActivity(UpsLoginActivity.class).setup().get();
        assertTrue(login.bindDialog.isShowing());
        login.bindDialog.findViewById(R.id.btn_dialog_sure).performClick();
        assertFalse(login.bindDialog.isShowing());
        assertFalse(login.isFinishing());

        login = Robolectric.buildActivity(UpsLoginActivity.class).setup().get();
        login.bindDialog.findViewById(R.id.btn_dialog_cancel).performClick();
        assertTrue(login.isFinishing());
        PrefUtils.saveInt(RuntimeEnvironment.getApplication(), "user_binded", 1, -1L);
    }
}
