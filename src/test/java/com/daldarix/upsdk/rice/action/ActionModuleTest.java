package com.daldarix.upsdk.rice.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.graphics.drawable.GradientDrawable;

import com.daldarix.upsdk.rice.action.impl.AppInfoAction;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.AdJsBridge;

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

}
