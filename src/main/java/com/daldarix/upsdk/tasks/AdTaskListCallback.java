/*
 * Handles the DevInit task-ad-list result for an AdTaskListLoader. On success it copies the list
 * into the owner's otherList. On either outcome it releases the shared latch and quits the
 * loader's looper.
 */
package com.daldarix.upsdk.tasks;

import com.valnerel.GetAdTaskListListener;

import java.util.ArrayList;
import java.util.List;

class AdTaskListCallback implements GetAdTaskListListener {

	final AdTaskListLoader loader;

	AdTaskListCallback(AdTaskListLoader loader) {
		this.loader = loader;
	}

	public void getAdListFailed(String error) {
		loader.latch.countDown();
		loader.looper.quit();
	}

	public void getAdListSucceeded(List list) {
		loader.owner.otherList = new ArrayList(list);
		loader.latch.countDown();
		loader.looper.quit();
	}
}
