/*
 * Fetches the detail record for one offer-wall app summary over the network and turns it into an
 * AppDetailObject. fetchAppDetail builds the request address from the detail base URL, the
 * summary's detail path and a ".js" suffix, and appends the credentials. It sends the request with
 * type "wl" and a tag, then reads the fields from the reply's "d" object. A null reply raises
 * NetworkException, while a reply that is not JSON, or that has no "d" object, just yields null.
 * Once the object is built, markResourceReady looks for a finished local file for the download URL
 * and, if one exists, records status 1 for the ad id in the shared AppDownloadTracker.
 */
package com.daldarix.upsdk.rice.os.download;

import android.content.Context;

import com.daldarix.upsdk.rice.libs.adsbase.core.config.app.AppCredentials;
import com.daldarix.upsdk.rice.libs.adsbase.download.AdDownloadManager;
import com.daldarix.upsdk.rice.libs.core.net.http.request.RequestParams;
import com.daldarix.upsdk.rice.libs.core.util.JsonUtils;
import com.daldarix.upsdk.rice.libs.support.log.Logger;
import com.daldarix.upsdk.rice.libs.support.net.http.RequestSender;
import com.daldarix.upsdk.rice.os.df.strings.DecryptedStrings;
import com.daldarix.upsdk.rice.os.df.strings.OfferWallUrls;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AppDetailFetcher
{
	static AppDetailObject fetchAppDetail(Context context, AppSummaryObject summary) throws NetworkException
	{
		AppDetailObject appDetail = null;
		// 应用详情数据地址
		StringBuffer sb = new StringBuffer(512);
		// Builds the address by joining the parts with "/" and adding ".js": a base ending in
		// "detail" with path "abc" becomes ".../detail/abc.js".
		sb.append(OfferWallUrls.getDetailUrl()).append("/").append(summary.getDetailPath()).append(".js");
		String url = AppCredentials.appendTo(sb.toString());

		RequestParams params = new RequestParams();
		params.setType("wl");
		params.setTag(DecryptedStrings.getAppDetailRequestTag());
		String jsonString = RequestSender.sendRequest(context.getApplicationContext(), url, params);
		// The loop runs once so that each failed check can break straight to the return with
		// appDetail still null.
		do
		{
			// A null reply is the only case that throws; the summary's package name is passed as
			// the argument to the message format.
			if (jsonString == null)
			{
				// 网络异常
				throw new NetworkException(DecryptedStrings.getAppDetailNetworkErrorFormat(),
				        summary.getPackageName());
			}
			JSONObject jsonObject = JsonUtils.parseJsonObject(jsonString);
			if (jsonObject == null)
			{
				Logger.logDebug(DecryptedStrings.getInvalidAppDetailJsonMessage());
				break;
			}
			jsonObject = JsonUtils.getJsonObject(jsonObject, "d", null);
			if (jsonObject == null)
			{
				Logger.logDebug(DecryptedStrings.getInvalidAppDetailJsonMessage());
				break;
			}
			try
			{
				String downloadUrl = JsonUtils.getString(jsonObject, "url", "");
				String version = JsonUtils.getString(jsonObject, "pvn", "");
				// The key evaluates to "siu".
				String iconUrl = JsonUtils.getString(jsonObject, "s".trim()+ "iu", "");
				// 应用详情截图
				JSONArray jsonArray = JsonUtils.getJsonArray(jsonObject, "liu", new JSONArray());
				// The array is sized to the JSON array, and an entry whose getString fails stays
				// null at its index, so callers may see null screenshot URLs.
				String[] screenshots = new String[jsonArray.length()];
				for (int i = 0; i < jsonArray.length(); i++)
				{
					try
					{
						screenshots[i] = jsonArray.getString(i);
					}
					catch (JSONException e)
					{
					}
				}
				// 应用详情描述
				String description = JsonUtils.getString(jsonObject, "desc", "");
				// 包大小
				String size = JsonUtils.getString(jsonObject, "size", "");
				// 包分类
				String category = JsonUtils.getString(jsonObject, "cat", "");
				// 作者或机构
				String author = JsonUtils.getString(jsonObject, "author", "");
				// md5 code
				String md5Code = JsonUtils.getString(jsonObject, "md5code", "");
				// 更新时间
				String lastEdit = JsonUtils.getString(jsonObject, "last_edit", "");
				
				// construct detail object.
				AppDetailObject detail = new AppDetailObject(summary);
				detail.setVersionName(version);
				detail.setSmallIconUrl(iconUrl);
				detail.setScreenshotUrls(screenshots);
				detail.setDescription(description);// 应用详情描述
				detail.setPackageSize(size);// 包大小
				detail.setCategory(category);// 包分类
				detail.setAuthor(author);// 作者或机构
				detail.setMd5Code(md5Code);// md5 code
				detail.setLastEditTime(lastEdit);// 更新时间
				
				// mark download status if it has been download.
				AppDetailFetcher.markResourceReady(context, summary.getAdId(), downloadUrl);
				// The result is set only after every field and the status marking are done, so any
				// Throwable caught below leaves the method returning null.
				appDetail = detail;
			}
			catch (Throwable e)
			{
			}
		} while (false);
		// Returns null for unparseable JSON, for a missing "d" object, or when building the object
		// throws.
		return appDetail;
	}

	/**
	 * Asks the download manager for the local file of url. Only an existing regular file sets the
	 * ad's tracker status to 1; otherwise the status is left as it was. Any error is swallowed so
	 * it cannot break detail loading.
	 */
	private static void markResourceReady(Context context, int id, String url)
	{
		do
		{
			try
			{
				File file = AdDownloadManager.getInstance(context).getDownloadedFile(
				        url, null);
				if (!(file != null && file.exists() && file.isFile()))
				{
					break/* do nothing | 尚未下载 */;
				}
				// mark as downloaded.
				AppDownloadTracker.getInstance().setStatus(id, 1/* FINISHED-SUCCESS */);
			}
			catch (Throwable e)
			{
			}
		}
		while (false);
	}
}
