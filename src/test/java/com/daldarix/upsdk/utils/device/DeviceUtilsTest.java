package com.daldarix.upsdk.utils.device;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.daldarix.upsdk.utils.cache.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsTest {

	@Test
	public void savesBothChannelMarksOfThePackage() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		File apk = File.createTempFile("app", ".apk");
		apk.deleteOnExit();
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
			zip.putNextEntry(new ZipEntry("META-INF/cno_12306"));
			zip.putNextEntry(new ZipEntry("META-INF/uic_A7"));
		}
		app.getApplicationInfo().sourceDir = apk.getPath();
		Field context = DeviceUtils.class.getDeclaredField("context");
		context.setAccessible(true);
		context.set(null, app);
		DeviceUtils.loadChannelInfo();
		assertEquals("12306", PrefUtils.getString(app, "cno", ""));
		assertEquals("A7", PrefUtils.getString(app, "uic", ""));
	}
}
