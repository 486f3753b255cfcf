package com.daldarix.upsdk.tasks;

import com.valnerel.GetAdListListener;

import java.util.List;

class AdListCallback implements GetAdListListener {

	final AdListLoader loader;

	AdListCallback(AdListLoader a) {
		loader = a;
	}

	public void getAdListFailed(String error) {
		loader.owner.loadLatch.countDown();
		loader.looper.quit();
	}

	public void getAdListSucceeded(List list) {
		loader.owner.appList.clear();
		loader.owner.appList.addAll(list);
		loader.owner.loadLatch.countDown();
		loader.looper.quit();
	}

}
