/*
 * Runnable that loads one app's detail through the manager and sends the outcome to the listener.
 * A NetworkException goes to onLoadAppDetailDataFailed, and an ErrorCodeException passes its code
 * to the error-code callback. Exceptions thrown by these failure callbacks are only logged, and
 * any other Throwable is logged as a load error.
 */
package com.daldarix.upsdk.rice.os.download;

import com.daldarix.upsdk.rice.libs.support.log.Logger;
import com.daldarix.upsdk.rice.os.df.strings.DecryptedStrings;

class AppDetailLoadTask implements Runnable
{
	final DiyOfferWallManager manager;
	final AppSummaryObject summary;
	final AppDetailDataInterface listener;

	AppDetailLoadTask(DiyOfferWallManager manager, AppSummaryObject summary, AppDetailDataInterface listener)
	{
		super();
		this.manager = manager;
		this.summary = summary;
		this.listener = listener;
	}

	public void run()
	{
		try
		{
			if (false)
			{
				throw (ErrorCodeException) null;
			}
			AppDetailObject appDetailObject = manager.getAppDetailData(summary);
			// If the success callback throws, the listener gets no failure callback; the last
			// catch only logs the exception.
			this.listener.onLoadAppDetailDataSuccess(DiyOfferWallManager.context, appDetailObject);
		}
		catch (NetworkException e)
		{
			try
			{
				this.listener.onLoadAppDetailDataFailed();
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
				this.listener.onLoadAppDetailDataFailedWithErrorCode(e.getErrCode());
			}
			catch (Throwable e2)
			{
				Logger.logThrowable(e2);
			}
		}
		catch (Throwable e)
		{
			Logger.logError(DecryptedStrings.getAppDetailLoadErrorMessage(), e);
		}
	}
}
