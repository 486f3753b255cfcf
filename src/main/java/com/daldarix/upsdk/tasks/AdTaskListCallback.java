package com.daldarix.upsdk.tasks;

import com.valnerel.GetAdTaskListListener;

import java.util.List;

class AdTaskListCallback implements GetAdTaskListListener {

	final AdTaskListLoader loader;

	AdTaskListCallback(AdTaskListLoader a) {
		loader = a;
	}

	public void getAdListFailed(String error) {
		loader.owner.loadLatch.countDown();
		loader.looper.quit();
	}

	public void getAdListSucceeded(List list) {
		loader.owner.otherList.clear();
		loader.owner.otherList.addAll(list);
		loader.owner.loadLatch.countDown();
		loader.looper.quit();
	}
}
