package com.daldarix.upsdk.rice.os.download;

import android.app.Activity;
import android.content.Context;

import com.daldarix.upsdk.net.NetworkUtils;
import com.daldarix.upsdk.net.TaskExecutor;
import com.daldarix.upsdk.rice.libs.adsbase.bossmode.PendingTaskFlusher;
import com.daldarix.upsdk.rice.libs.adsbase.core.config.app.AppCredentials;
import com.daldarix.upsdk.rice.libs.core.net.http.request.RequestParams;
import com.daldarix.upsdk.rice.libs.support.net.http.RequestSender;
import com.daldarix.upsdk.rice.os.df.strings.OfferWallUrls;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 自定义积分墙：广告列表、详情、打开或下载、下载状态通知
 */
public class DiyOfferWallManager {

	static Context context;
	private static DiyOfferWallManager instance;
	private LimitModel limitInfo;

	private DiyOfferWallManager(Context ctx) {
		context = ctx.getApplicationContext();
	}

	public static synchronized DiyOfferWallManager getInstance(Context ctx) {
		if (instance == null) {
			instance = new DiyOfferWallManager(ctx);
		}
		context = ctx.getApplicationContext();
		return instance;
	}

	/**
	 * 应用启动时调用：提示并清除上次未完成的任务
	 */
	public void onAppLaunch() {
		PendingTaskFlusher.flushPendingTasks(context);
	}

	/**
	 * 同步获取积分墙广告列表（网络异常抛出 NetworkException，服务器错误抛出 ErrorCodeException）
	 *
	 * @param type 1：下载任务，6：追加任务（签到、打开体验）
	 */
	public AppSummaryObjectList getOfferWallAdList(int type, int pageIndex, int perPageNumber) {
		JSONObject data = request(OfferWallUrls.getAdListUrl() + "?type=" + type + "&page=" + pageIndex + "&size="
				+ perPageNumber);
		JSONObject limit = data.optJSONObject("limit");
		if (limit != null) {
			limitInfo = new LimitModel(limit.optInt("times"), limit.optInt("limit"));
		}
		AppSummaryObjectList list = new AppSummaryObjectList();
		JSONArray items = data.optJSONArray("list");
		for (int i = 0; items != null && i < items.length(); i++) {
			JSONObject item = items.optJSONObject(i);
			if (item != null) {
				list.add(new AppSummaryObject(item));
			}
		}
		return list;
	}

	public void loadOfferWallAdList(int type, int pageIndex, int perPageNumber, AppSummaryDataInterface listener) {
		TaskExecutor.execute(new AppSummaryLoadTask(this, type, pageIndex, perPageNumber, listener));
	}

	AppDetailObject getAppDetailData(AppSummaryObject summary) throws NetworkException {
		AppDetailObject detail = AppDetailFetcher.fetchAppDetail(context, summary);
		if (detail == null) {
			throw new NetworkException("invalid app detail: %s", summary.getPackageName());
		}
		return detail;
	}

	public void loadAppDetailData(AppSummaryObject summary, AppDetailDataInterface listener) {
		TaskExecutor.execute(new AppDetailLoadTask(this, summary, listener));
	}

	/**
	 * 已安装则打开应用，否则下载
	 */
	public void openOrDownloadApp(Activity activity, AppDetailObject detail) {
		AppDownloadHandler.getInstance(context).download(activity, detail, null);
	}

	public void registerListener(DiyAppNotify notify) {
		NotifyRegistry.getInstance().addListener(notify);
	}

	public void removeListener(DiyAppNotify notify) {
		NotifyRegistry.getInstance().removeListener(notify);
	}

	/**
	 * 最近一次列表请求返回的安装次数限制，尚未请求时为 null
	 */
	public LimitModel getLimitInfo() {
		return limitInfo;
	}

	public ShareAdObjectList getShareAdObjectList(int pageIndex, int perPageNumber) throws NetworkException,
			ErrorCodeException {
		JSONObject data = request(OfferWallUrls.getShareAdListUrl() + "?page=" + pageIndex + "&size=" + perPageNumber);
		ShareAdObjectList list = new ShareAdObjectList();
		list.setPageIndex(pageIndex);
		list.setPerPageNumber(perPageNumber);
		JSONArray items = data.optJSONArray("list");
		for (int i = 0; items != null && i < items.length(); i++) {
			JSONObject item = items.optJSONObject(i);
			if (item == null) {
				continue;
			}
			ShareAdObject ad = new ShareAdObject();
			ad.setAdId(item.optInt("id"));
			ad.setAdName(item.optString("name"));
			ad.setAdSlogan(item.optString("slogan"));
			ad.setIconUrl(item.optString("icon"));
			ad.setPoints((float) item.optDouble("points"));
			ad.setPointsUnit(item.optString("unit"));
			ad.setShareContentType(item.optInt("type", -1));
			ad.setShareContent(item.optString("content"));
			ad.setShowContent(item.optString("content"));
			ad.setAdDetailContent(item.optString("detail"));
			ad.setAdDescription(item.optString("desc"));
			ad.setAdTotalCount(item.optInt("total"));
			ad.setBalanceShowCount(item.optInt("balance"));
			ad.setTotalIncome((float) item.optDouble("income"));
			ad.setSharedState(item.optInt("shared") == 1);
			list.add(ad);
		}
		return list;
	}

	public void loadShareAdObjectList(int pageIndex, int perPageNumber, OnRequestShareAdObjectListListener listener) {
		TaskExecutor.execute(new ShareAdRequestTask(this, pageIndex, perPageNumber, listener));
	}

	/**
	 * 请求服务器（附加应用 ID、密钥与用户标识），返回应答的数据部分
	 */
	private static JSONObject request(String url) {
		if (!NetworkUtils.isNetworkAvailable(context)) {
			throw DiyOfferWallManager.<RuntimeException> sneaky(new NetworkException("network unavailable"));
		}
		String json = RequestSender.sendRequest(context, AppCredentials.appendTo(url), new RequestParams());
		JSONObject response = null;
		try {
			response = json == null ? null : new JSONObject(json);
		} catch (Exception e) {
		}
		if (response == null) {
			throw DiyOfferWallManager.<RuntimeException> sneaky(new NetworkException("invalid response: %s", url));
		}
		int code = response.optInt("c", -1);
		if (code != 0) {
			throw DiyOfferWallManager.<RuntimeException> sneaky(new ErrorCodeException(code));
		}
		JSONObject data = response.optJSONObject("d");
		return data == null ? new JSONObject() : data;
	}

	/**
	 * 原样抛出受检异常（列表接口不声明异常，由 AppSummaryLoadTask 分别处理）
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> T sneaky(Throwable t) throws T {
		throw (T) t;
	}
}
