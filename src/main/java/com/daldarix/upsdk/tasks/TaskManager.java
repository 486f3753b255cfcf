/*
 * Singleton that initialises the offer SDKs and serves two cached task lists, normal and reopen.
 * Each cache is refilled from AdTaskManager when older than 60000 ms or empty. scheduleRefresh
 * adds a background RefreshTask that calls the same synchronized getters, so callers and refreshes
 * run one at a time.
 */
package com.daldarix.upsdk.tasks;

import android.app.Activity;
import android.app.Service;
import android.content.Context;

import cn.garmelin.android.DOW;

import com.daldarix.upsdk.rice.AdManager;
import com.daldarix.upsdk.rice.os.OffersManager;
import com.daldarix.upsdk.rice.os.download.DiyOfferWallManager;
import com.daldarix.upsdk.utils.ActivityStyler;
import com.daldarix.upsdk.utils.cache.PrefUtils;
import com.daldarix.upsdk.utils.device.StringUtils;
import com.valnerel.DevInit;
import com.sellevo.dr.sdk.DRSdk;
import com.zy.phone.SDKInit;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class TaskManager {

	private Context context;
	private static TaskManager instance;

	/**
	 * The cache times stay 0 until the first successful fetch, so the first call always counts as
	 * expired.
	 */
	ArrayList normalCache = new ArrayList();
	long normalCacheTime;

	ArrayList reopenCache = new ArrayList();
	long reopenCacheTime;

	public TaskManager(Context context) {
		this.context = context;
	}

	public static synchronized TaskManager getInstance(Context context) {
		if (null == instance) {
			instance = new TaskManager(context);
		}
		return instance;
	}

	private boolean hasItems(ArrayList list) {
		return list != null && !list.isEmpty();
	}

	/**
	 * Stale when more than expirationTime ms have passed or when the list is null or empty. For
	 * example, 60001 ms after caching with a limit of 60000, the cache is expired even with items.
	 */
	final boolean isCacheExpired(ArrayList list, long cacheTime, long expirationTime) {
		long now = System.currentTimeMillis();
		long timeDelta = now - cacheTime;
		boolean inTime = timeDelta > expirationTime;
		boolean hasItems = hasItems(list);
		boolean isExpired = inTime || !hasItems;
		return isExpired;
	}

	/**
	 * The stored user id is read once. Only a non-empty id configures OffersManager and
	 * DiyOfferWallManager, but every other SDK receives it even when it is empty.
	 */
	public synchronized void initAdSdks() {
		String customUserId = PrefUtils.getString(context, "ups_user_id", "");
		if (!StringUtils.isEmpty(customUserId)) {
			String userId = customUserId;
			OffersManager.getInstance(context).setCustomUserId(userId);
			OffersManager.getInstance(context).setUsingServerCallBack(true);
			DiyOfferWallManager.getInstance(context).onAppLaunch();
		}
		{
			String appId = ActivityStyler.getValue(context, "UM_PPID");
			String appKey = ActivityStyler.getValue(context, "UM_PPKEY");
			AdManager.getInstance(context).init(appId, appKey);
		}
		{
			String dkAppId = ActivityStyler.getValue(context, "DJ_PPID");
			// The context must be an Activity or a Service. Any other Context makes the cast throw
			// ClassCastException.
			if(context instanceof Activity) {
			    DevInit.initGoogleContext((Activity) context, dkAppId);
			} else {
			    DevInit.initGoogleContext((Service) context, dkAppId);
			}
			DevInit.setCurrentUserID(context,customUserId);
		}
		{
			DOW.getInstance(context).init();
			// 为 app 设置当前 media id
			String userId = customUserId;
			DOW.getInstance(context).setUserId(userId);
		}
		{
			String drAppId = ActivityStyler.getValue(context, "DR_PPID");
			String drAppChannel = customUserId;
			DRSdk.initialize(context, true, drAppChannel, drAppId);
		}
		{
			String zyAppId = ActivityStyler.getValue(context, "ZY_PPID");
			String zyAppChannel = customUserId;

			SDKInit.initAd(context, zyAppId, zyAppChannel);
		}
	}

	private Runnable refreshTask = null;
	/**
	 * The scheduler has three threads, but scheduleRefresh submits only a single job.
	 */
	private ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(3);

	/**
	 * Only the first call schedules anything. The first refresh runs one minute later, then every
	 * five minutes.
	 */
	public synchronized void scheduleRefresh() {
		if(null == refreshTask) {
			refreshTask = new RefreshTask(this) ;
			long initialDelay = 1;
			long interval = 5;
			scheduler.scheduleAtFixedRate(refreshTask, initialDelay, interval, TimeUnit.MINUTES);
		}
	}

	/**
	 * A fresh cache is returned directly. On expiry, a non-empty fetch replaces the cache and
	 * restamps its time. An empty fetch or any Throwable returns null and leaves the old cache in
	 * place.
	 */
	public synchronized ArrayList getNormalTasks() {
		try{
			if (isCacheExpired(normalCache, normalCacheTime, 60000)) {
				ArrayList item = AdTaskManager.getInstance(context).getOfferWallList();
				if(hasItems(item)) {
					normalCache = item;
					normalCacheTime = System.currentTimeMillis();
					return normalCache;
				}
			} else {
				return normalCache;
			}
		}catch (Throwable t) {}
		return null;
	}

	/**
	 * Same flow as getNormalTasks, applied to the reopen cache filled from getOtherList.
	 */
	public synchronized ArrayList getReopenTasks() {
		try{
			if (isCacheExpired(reopenCache, reopenCacheTime, 60000)) {
				ArrayList item = AdTaskManager.getInstance(context).getOtherList();
				if(hasItems(item)) {
					reopenCache = item;
					reopenCacheTime = System.currentTimeMillis();
					return reopenCache;
				}
			} else {
				return reopenCache;
			}
		}catch (Throwable t) {}
		return null;
	}

}
