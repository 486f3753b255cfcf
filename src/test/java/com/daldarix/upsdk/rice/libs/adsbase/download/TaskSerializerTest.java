package com.daldarix.upsdk.rice.libs.adsbase.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.daldarix.upsdk.rice.libs.core.net.download.task.DownloadTask;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class TaskSerializerTest {

	@Test
	public void taskWithoutSubTasksKeepsItsRefererAndAnUnreadableOneDoesNotMatch() throws Exception {
		DownloadTask task = new DownloadTask("http://api.rice-sdk.example/apk/3101.apk", "3101.apk", -1, 1000);
		task.setTempFile(new File("3101.apk.tmp"));
		task.setSaveFile(new File("3101.apk"));
		task.setReferer("http://cdn.rice-sdk.example/page/3101");
		TaskSerializer saved = new TaskSerializer();
		saved.setTask(task);
		TaskSerializer restored = new TaskSerializer();
		assertTrue(restored.matches(saved.toJson()));
		assertEquals("http://cdn.rice-sdk.example/page/3101", restored.getTask().getReferer());

		// no temp file: the task cannot be rebuilt
		JSONObject json = saved.toJson();
		json.getJSONObject("task").remove("temp");
		assertFalse(new TaskSerializer().matches(json));
	}
}
