/*
 * Receives the DevInit ad-list result for an AdListLoader. On success it copies the list into the
 * owner's appList. On either outcome it releases the latch and quits the loader's looper.
 */
package com.daldarix.upsdk.tasks;

import com.valnerel.GetAdListListener;

import java.util.ArrayList;
import java.util.List;

class AdListCallback implements GetAdListListener {

	final AdListLoader loader;

	AdListCallback(AdListLoader loader) {
		this.loader = loader;
	}

	public void getAdListFailed(String error) {
		loader.latch.countDown();
		loader.looper.quit();
	}

	public void getAdListSucceeded(List list) {
		loader.owner.appList = new ArrayList(list);
		loader.latch.countDown();
		loader.looper.quit();
	}

}
