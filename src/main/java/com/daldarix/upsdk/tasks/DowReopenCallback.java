/*
 * Handles the reopen-list response from DOW. A non-empty first argument is copied into the
 * repository's reopenList. Both paths count down the latch and quit the looper.
 */
package com.daldarix.upsdk.tasks;

import cn.garmelin.android.listener.DataListener;

import java.util.ArrayList;
import java.util.List;

class DowReopenCallback implements DataListener {
	final DowReopenLoader loader;

	DowReopenCallback(DowReopenLoader loader) {
		this.loader = loader;
	}

	public void onError(String error) {
		loader.latch.countDown();
		loader.looper.quit();
	}

	public void onResponse(Object... objs) {
		if (objs != null) {
			List item = (List) objs[0];
			// With no data, reopenList keeps the empty list that getReopenList set up before
			// starting the request.
			if (item != null && !item.isEmpty()) {
				loader.repository.reopenList = new ArrayList(item);
			}
		}
		loader.latch.countDown();
		loader.looper.quit();
	}
}
