package com.daldarix.upsdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.daldarix.upsdk.R;
import com.daldarix.upsdk.UPS;
import com.daldarix.upsdk.UPSListener;
import com.daldarix.upsdk.utils.cache.PrefUtils;
import com.daldarix.upsdk.webview.BrowserWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpsBrowserActivityTest {

    private static UpsBrowserActivity open(String url, int cdn) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpsBrowserActivity.class)
                .putExtra("title", "积分商城").putExtra("url", url).putExtra("cdn", cdn);
        return Robolectric.buildActivity(UpsBrowserActivity.class, intent).setup().get();
    }

    private static String loaded(UpsBrowserActivity browser) {
        return shadowOf((WebView) browser.findViewById(R.id.ups_wv_browser_content)).getLastLoadedUrl();
    }

    @Test
    public void loadsUrlByCdnRulesWithCookie() {
        PrefUtils.saveString(RuntimeEnvironment.getApplication(), "cookie", "ups_session=s7", -1L);
        assertEquals("http://cdn.sample-app.example/mall/index?vc=10&vn=V1.9", loaded(open("/mall/index", 1)));
        assertTrue(CookieManager.getInstance().getCookie("http://cdn.sample-app.example").contains("ups_session=s7"));
        assertEquals("http://www.sample-app.example/task/new?vc=10&vn=V1.9", loaded(open("/task/new", 0)));
        assertEquals("http://www.service.example/exchange/index?from=home&vc=10&vn=V1.9",
                loaded(open("http://www.service.example/exchange/index?from=home", -1)));
    }

    @Test
    public void viewIntentOpensAnAddressOfItsOwnHostsOnly() {
        String view = "ups://browser?title=" + Uri.encode("积分商城") + "&url=";
        Intent own = new Intent(Intent.ACTION_VIEW, Uri.parse(view + Uri.encode("http://www.sample-app.example/mall/index")),
                RuntimeEnvironment.getApplication(), UpsBrowserActivity.class);
        assertEquals("http://www.sample-app.example/mall/index?vc=10&vn=V1.9",
                loaded(Robolectric.buildActivity(UpsBrowserActivity.class, own).setup().get()));
        Intent other = new Intent(own).setData(Uri.parse(view + Uri.encode("http://www.other.example/mall/index")));
        assertNull(loaded(Robolectric.buildActivity(UpsBrowserActivity.class, other).setup().get()));
    }

    @Test
    public void onlyTheBackKeyGoesBackInThePage() {
        UpsBrowserActivity browser = open("/mall/index", 1);
        WebView web = (WebView) browser.findViewById(R.id.ups_wv_browser_content);
        shadowOf(web).setCanGoBack(true);
        browser.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(0, shadowOf(web).getGoBackInvocations());
        assertTrue(browser.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
    }

    @Test
    public void jsBridgeSharesThroughUpsListenerAndCloses() {
        final Object[] shared = new Object[5];
        UPS.getInstance().setUpsListener(new UPSListener() {
            public void onUpdateApk(Context ctx) {
            }

            public void onTaskFinished(String type) {
            }

            public void onShare(Context ctx, String description, String title, String url, String imgUrl) {
                Object[] args = {ctx, description, title, url, imgUrl};
                System.arraycopy(args, 0, shared, 0, 5);
            }
        });
        UpsBrowserActivity browser = open("http://www.service.example/invite", -1);
        WebView web = (WebView) browser.findViewById(R.id.ups_wv_browser_content);
        BrowserWebView bridge = (BrowserWebView) shadowOf(web).getJavascriptInterface("ups_sdk_browser");

        bridge.onShare("邀请好友赚积分", "钱鹿锁屏", "http://www.service.example/invite/U1", "http://cdn.service.example/img/share.png");
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(browser, shared[0]);
        assertEquals("邀请好友赚积分", shared[1]);
        assertEquals("http://www.service.example/invite/U1", shared[3]);

        bridge.onClose();
        assertTrue(browser.isFinishing());
    }
}
