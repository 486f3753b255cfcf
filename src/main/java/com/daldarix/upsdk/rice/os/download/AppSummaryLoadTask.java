/*
 * Runnable that loads one page of offer-wall summaries of a given type through the manager and
 * reports the result to the listener. On success it passes the manager's static context and the
 * list. A NetworkException maps to onLoadAppSumDataFailed, and an ErrorCodeException passes its
 * code to the error-code callback. Exceptions from these failure callbacks are logged, and
 * anything else is logged as a summary-load error.
 */
package com.daldarix.upsdk.rice.os.download;

import com.daldarix.upsdk.rice.libs.support.log.Logger;
import com.daldarix.upsdk.rice.os.df.strings.DecryptedStrings;

class AppSummaryLoadTask implements Runnable
{
	final DiyOfferWallManager manager;
	final int type;
	final int pageIndex;
	final int perPageNumber;
	final AppSummaryDataInterface listener;

	AppSummaryLoadTask(DiyOfferWallManager manager, int type, int pageIndex, int perPageNumber,
	        AppSummaryDataInterface listener)
	{
		super();
		this.manager = manager;
		this.type = type;
		this.pageIndex = pageIndex;
		this.perPageNumber = perPageNumber;
		this.listener = listener;
	}

	public void run()
	{
		try
		{
			if (false)
			{
				throw (NetworkException) null;
			}
			if (false)
			{
				throw (ErrorCodeException) null;
			}
			// pageIndex and perPageNumber are passed on unchanged; this task does not check them.
			AppSummaryObjectList appSummaryObjectList = manager.getOfferWallAdList(type, pageIndex,
			        perPageNumber);
			// If the success callback throws, the last catch only logs the exception and the
			// listener gets no failure callback.
			this.listener.onLoadAppSumDataSuccess(DiyOfferWallManager.context, appSummaryObjectList);
		}
		catch (NetworkException e)
		{
			try
			{
				this.listener.onLoadAppSumDataFailed();
			}
			catch (Throwable e2)
			{
				Logger.logThrowable(e2);
			}
		}
		catch (ErrorCodeException e)
		{
			try
			{
				this.listener.onLoadAppSumDataFailedWithErrorCode(e.getErrCode());
			}
			catch (Throwable e2)
			{
				Logger.logThrowable(e2);
			}
		}
		catch (Throwable e)
		{
			Logger.logError(DecryptedStrings.getAppSummaryLoadErrorMessage(), e);
		}
	}
}
