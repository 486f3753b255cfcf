package com.daldarix.upsdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.daldarix.upsdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CreditActivityTest {

    @Test
    public void creditMallFollowsDuibaUrlProtocol() {
        String mall = "http://www.service.example/credit/index";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreditActivity.class)
                .putExtra("url", mall).putExtra("title", "积分商城");
        ActivityController<CreditActivity> controller = Robolectric.buildActivity(CreditActivity.class, intent).create();
        CreditActivity credit = controller.get();
        WebView web = (WebView) credit.findViewById(R.id.wv_credit_main);
        assertEquals(mall, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getUserAgentString().endsWith(" Duiba/1.0"));
        controller.start().resume();
        assertEquals("javascript:if(window.onDBNewOpenBack){onDBNewOpenBack()}", shadowOf(web).getLastLoadedUrl());

        WebViewClient client = shadowOf(web).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(web, "http://www.service.example/credit/item?dbnewopen"));
        ShadowActivity.IntentForResult opened = shadowOf(credit).getNextStartedActivityForResult();
        assertEquals(CreditActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals("http://www.service.example/credit/item?none", opened.intent.getStringExtra("url"));

        assertTrue(client.shouldOverrideUrlLoading(web, "http://www.service.example/credit/order"));
        assertEquals("http://www.service.example/credit/order", shadowOf(web).getLastLoadedUrl());
        assertFalse(client.shouldOverrideUrlLoading(web, "tel:10086"));
        assertFalse(credit.isFinishing());
        client.shouldOverrideUrlLoading(web, "http://www.service.example/credit/done?dbback");
        assertTrue(credit.isFinishing());
    }
}
