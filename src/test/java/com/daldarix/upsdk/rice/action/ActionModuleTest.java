package com.daldarix.upsdk.rice.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.webkit.WebView;

import com.daldarix.upsdk.rice.action.impl.AppInfoAction;
import com.daldarix.upsdk.rice.libs.adsbase.ad.model.AdInfo;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.AdJsBridge;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsCallbackItem;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsRequestInfo;
import com.daldarix.upsdk.rice.libs.adsbase.js.script.ScriptRunner;
import com.daldarix.upsdk.rice.libs.core.net.download.task.DownloadTask;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActionModuleTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void iconThatIsNoBitmapIsDrawnIntoTheAppInfo() throws Exception {
		PackageInfo info = new PackageInfo();
		info.packageName = "com.sample.weather";
		info.versionName = "1.0";
		shadowOf(app.getPackageManager()).installPackage(info);
		GradientDrawable icon = new GradientDrawable();
		icon.setSize(48, 48);
		shadowOf(app.getPackageManager()).setUnbadgedApplicationIcon(info.packageName, icon);

		JSONObject answer = new JSONObject(new AppInfoAction().handle(new AdJsBridge(app, null, null), null,
				"{\"params\":{\"packageName\":\"com.sample.weather\",\"iconType\":1}}"));
		assertEquals(0, answer.getInt("code"));
		assertEquals("1.0", answer.getJSONObject("data").getString("versionName"));
		assertFalse(answer.getJSONObject("data").getString("icon").isEmpty());
	}

	@Test
	public void installReachesOnlyTheReporterOfItsOwnAd() throws Exception {
		WebView page = new WebView(app);
		ScriptRunner.getInstance().register(page);
		JsRequestInfo ad = new JsRequestInfo();
		ad.setAdInfo(new AdInfo("3101", 0));
		JsRequestInfo other = new JsRequestInfo();
		other.setAdInfo(new AdInfo("3102", 0));
		DownloadReporter reporter = new DownloadReporter(app, ad, new JsCallbackItem("1", null, "onStatus"));
		DownloadTask task = new DownloadTask("http://api.rice-sdk.example/apk/3102.apk", "3102.apk", -1, 1000);
		task.setTag(-1, other);
		try {
			reporter.onStart("com.sample.reader", task);
			shadowOf(Looper.getMainLooper()).idle();
			assertNull(shadowOf(page).getLastLoadedUrl());
			task.setTag(-1, ad);
			reporter.onStart("com.sample.ledger", task);
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(shadowOf(page).getLastLoadedUrl().contains("\"adId\":\"3101\",\"status\":3"));
		} finally {
			ScriptRunner.getInstance().unregister(page);
		}
	}
}
