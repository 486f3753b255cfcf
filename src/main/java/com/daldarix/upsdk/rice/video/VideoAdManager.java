package com.daldarix.upsdk.rice.video;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.File;

import org.json.JSONObject;

import com.daldarix.upsdk.net.TaskExecutor;
import com.daldarix.upsdk.rice.libs.adsbase.cache.entry.CacheManager;
import com.daldarix.upsdk.rice.libs.core.io.FileMover;
import com.daldarix.upsdk.rice.libs.core.net.http.request.RequestParams;
import com.daldarix.upsdk.rice.libs.core.util.JsonUtils;
import com.daldarix.upsdk.rice.libs.support.net.http.RequestSender;
import com.daldarix.upsdk.rice.secrets.ApiClient;
import com.daldarix.upsdk.rice.secrets.StorageUtils;
import com.daldarix.upsdk.rice.video.listener.VideoAdListener;
import com.daldarix.upsdk.rice.video.listener.VideoAdRequestListener;
import com.daldarix.upsdk.rice.video.model.VideoAdData;
import com.daldarix.upsdk.rice.video.model.VideoInfoModel;

/**
 * 视频广告：请求、缓存与展示，设置与事件统计
 */
public class VideoAdManager {

	private static VideoAdManager instance;

	/** 用户中断播放时的提示语 */
	public String interruptsTips;
	/** 正在展示的广告的监听器 */
	public VideoAdListener listener;
	private final Context context;
	private final SharedPreferences prefs;

	private VideoAdManager(Context context) {
		this.context = context.getApplicationContext();
		prefs = this.context.getSharedPreferences("rice_video", Context.MODE_PRIVATE);
	}

	public static synchronized VideoAdManager getInstance(Context context) {
		if (instance == null) {
			instance = new VideoAdManager(context);
		}
		return instance;
	}

	/**
	 * 记下一次事件：name 下事件 event 的次数加一
	 */
	public void trackSave(String name, int event) {
		String key = name + "_" + event;
		prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).commit();
	}

	/**
	 * 请求一条视频广告，下载视频与落地页后存入缓存
	 */
	public void requestVideoAd(final VideoAdRequestListener requestListener) {
		TaskExecutor.execute(new Runnable() {
			public void run() {
				JSONObject json = JsonUtils.parse(RequestSender.sendRequest(context,
						ApiClient.VIDEO_URL + "?pkg=" + context.getPackageName(), new RequestParams()));
				int errno = JsonUtils.getInt(json, "errno", -1);
				if (errno == 0) {
					VideoAdData data = new VideoAdData();
					data.fillFromJson(JsonUtils.getJSONObject(json, "data", null));
					data.path = StorageUtils.resolveFile(context, data.video).getPath();
					data.dataPath = new File(context.getFilesDir(), "rice_video" + File.separator + data.id).getPath();
					FileMover.extract(StorageUtils.resolveFile(context, data.rsd), data.dataPath);
					VideoInfoModel model = new VideoInfoModel();
					if (!model.productInfoModel(data) || !CacheManager.getInstance(context).save(model)) {
						errno = -1;
					}
				}
				final int code = errno;
				TaskExecutor.getInstance().post(new Runnable() {
					public void run() {
						if (code == 0) {
							requestListener.onRequestSucceed();
						} else {
							requestListener.onRequestFail(code);
						}
					}
				});
			}
		});
	}

	/**
	 * 在 VideoActivity 里播放缓存的视频广告，没有缓存时报告播放失败
	 */
	public void showVideo(Context context, VideoAdListener adListener) {
		VideoInfoModel model = new VideoInfoModel();
		if (!CacheManager.getInstance(context).load(model)) {
			adListener.onVideoPlayFail();
			return;
		}
		listener = adListener;
		Intent intent = new Intent(context, VideoActivity.class);
		intent.putExtra("data", model.data.toJsonObject().toString());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
