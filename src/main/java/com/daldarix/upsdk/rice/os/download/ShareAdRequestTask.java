/*
 * Runnable that requests one page of share ads from the manager and reports the outcome to the
 * listener. On success it passes the manager's static context and the list. A NetworkException
 * calls onRequestShareAdFailed, and an ErrorCodeException passes its code to the error-code
 * callback. Exceptions from these callbacks are logged, and any other Throwable is logged with the
 * share-request error message.
 */
package com.daldarix.upsdk.rice.os.download;

import com.daldarix.upsdk.rice.libs.support.log.Logger;
import com.daldarix.upsdk.rice.os.df.strings.DecryptedStrings;

class ShareAdRequestTask implements Runnable {

	final int pageIndex;
	final int perPageNumber;
	final OnRequestShareAdObjectListListener listener;
	final DiyOfferWallManager manager;

	ShareAdRequestTask(DiyOfferWallManager manager, int pageIndex, int perPageNumber,
			OnRequestShareAdObjectListListener listener) {
		super();
		this.manager = manager;
		this.pageIndex = pageIndex;
		this.perPageNumber = perPageNumber;
		this.listener = listener;
	}

	public void run() {
		try {
			ShareAdObjectList shareAdObjectList = this.manager.getShareAdObjectList(this.pageIndex,
					this.perPageNumber);
			// If this success callback throws, the last catch only logs the exception and the
			// listener gets no failure callback.
			this.listener.onRequestShareAdSuccessed(DiyOfferWallManager.context, shareAdObjectList);
		} catch (NetworkException e) {
			try {
				this.listener.onRequestShareAdFailed();
			} catch (Throwable e2) {
				Logger.logThrowable(e2);
			}
		} catch (ErrorCodeException e) {
			try {
				this.listener.onRequestShareAdFailedWithErrorCode(e.getErrCode());
			} catch (Throwable e2) {
				Logger.logThrowable(e2);
			}
		} catch (Throwable e) {
			Logger.logError(DecryptedStrings.getShareAdRequestErrorMessage(), e);
		}
	}
}
